// Stands in for the Maps SDK's binder interface IOnPolygonClickListener.
package app.maps.callbacks;

import android.os.IInterface;

public interface PolygonClickListener extends IInterface {
}
