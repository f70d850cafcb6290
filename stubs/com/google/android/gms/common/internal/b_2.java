// Stands in for Play services' ClientSettings (minified): a = account, b = required scopes.
package com.google.android.gms.common.internal;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

public class b_2 {
    public Account a;
    public Set<Scope> b;
}
