// Stands in for the Maps SDK's IMapViewDelegate, named by MapFactoryDelegate.
package binder;

import android.os.IInterface;

public interface MapDelegateStub extends IInterface {
}
