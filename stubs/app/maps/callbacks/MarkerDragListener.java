// Stands in for the Maps SDK's binder interface IOnMarkerDragListener.
package app.maps.callbacks;

import android.os.IInterface;

public interface MarkerDragListener extends IInterface {
}
