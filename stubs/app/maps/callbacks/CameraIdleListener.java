// Stands in for the Maps SDK's binder interface IOnCameraIdleListener.
package app.maps.callbacks;

import android.os.IInterface;

public interface CameraIdleListener extends IInterface {
}
