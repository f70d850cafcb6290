// Stands in for Play services' IObjectWrapper under the name the Maps client uses.
package wrapper;

import android.os.IInterface;

public interface ObjectWrapper extends IInterface {
}
