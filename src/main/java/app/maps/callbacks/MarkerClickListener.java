/*
 * Empty IInterface subtype implemented by the marker-click stub; it declares no methods.
 */
package app.maps.callbacks;

import android.os.IInterface;

public interface MarkerClickListener extends IInterface {
}
