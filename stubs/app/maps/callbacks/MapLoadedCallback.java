// Stands in for the Maps SDK's binder interface IOnMapLoadedCallback.
package app.maps.callbacks;

import android.os.IInterface;

public interface MapLoadedCallback extends IInterface {
}
