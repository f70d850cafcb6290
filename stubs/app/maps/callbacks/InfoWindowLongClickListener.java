// Stands in for the Maps SDK's binder interface IOnInfoWindowLongClickListener.
package app.maps.callbacks;

import android.os.IInterface;

public interface InfoWindowLongClickListener extends IInterface {
}
