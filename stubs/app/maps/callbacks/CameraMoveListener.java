// Stands in for the Maps SDK's binder interface IOnCameraMoveListener.
package app.maps.callbacks;

import android.os.IInterface;

public interface CameraMoveListener extends IInterface {
}
