// Stands in for the Maps SDK's binder interface IOnMapClickListener.
package app.maps.callbacks;

import android.os.IInterface;

public interface MapClickListener extends IInterface {
}
