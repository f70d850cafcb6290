// Stands in for the Maps SDK's binder interface IOnCameraChangeListener.
package app.maps.callbacks;

import android.os.IInterface;

public interface CameraChangeListener extends IInterface {
}
