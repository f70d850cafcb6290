// Stands in for the Maps SDK's binder interface IOnMyLocationButtonClickListener.
package app.maps.callbacks;

import android.os.IInterface;

public interface MyLocationButtonClickListener extends IInterface {
}
