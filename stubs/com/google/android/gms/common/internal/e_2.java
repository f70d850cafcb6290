// Stands in for a Play services SafeParcelable request (such as TelemetryData), minified.
package com.google.android.gms.common.internal;

import android.os.Parcelable;

public abstract class e_2 implements Parcelable {
}
