// Stands in for the IObjectWrapper of a camera update, as CameraUpdateFactoryProxy returns it.
package camera;

import wrapper.ObjectWrapper;

public interface CameraUpdateWrapper extends ObjectWrapper {
}
