// Stands in for Play services' API client handle (common.api.internal, minified).
package com.google.android.gms.common.api.internal;

public class d_2<T> {
}
