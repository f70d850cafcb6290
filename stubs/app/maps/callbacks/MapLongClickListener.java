// Stands in for the Maps SDK's binder interface IOnMapLongClickListener.
package app.maps.callbacks;

import android.os.IInterface;

public interface MapLongClickListener extends IInterface {
}
