// Stands in for the Maps SDK's binder interface IInfoWindowAdapter.
package app.maps.callbacks;

import android.os.IInterface;

public interface InfoWindowAdapter extends IInterface {
}
