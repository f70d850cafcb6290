/*
 * Empty IInterface subtype implemented by the ground-overlay click stub; it declares no methods.
 */
package app.maps.callbacks;

import android.os.IInterface;

public interface GroundOverlayClickListener extends IInterface {
}
