// Stands in for the Maps SDK's ICircleDelegate, as GoogleMapDelegate.addCircle returns it.
package binder;

import android.os.IInterface;

public interface CircleDelegate extends IInterface {
}
