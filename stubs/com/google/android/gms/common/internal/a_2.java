// Stands in for Play services' BaseGmsClient (minified): p = disconnect, u = getService.
package com.google.android.gms.common.internal;

import android.os.IInterface;

public class a_2 {
    public void p() {
    }

    public IInterface u() {
        // Always null here; BaseGmsClient hands back the connected service.
        return null;
    }
}
