/*
 * Empty IInterface subtype implemented by the polyline-click stub; it declares no methods.
 */
package app.maps.callbacks;

import android.os.IInterface;

public interface PolylineClickListener extends IInterface {
}
