// Stands in for the Maps SDK's IGroundOverlayDelegate, as GoogleMapDelegate.addGroundOverlay returns it.
package binder;

import android.os.IInterface;

public interface GroundOverlayDelegate extends IInterface {
}
