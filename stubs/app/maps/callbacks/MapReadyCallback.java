// Stands in for the Maps SDK's binder interface IOnMapReadyCallback.
package app.maps.callbacks;

import android.os.IInterface;

public interface MapReadyCallback extends IInterface {
}
