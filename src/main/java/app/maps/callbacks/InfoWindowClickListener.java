package app.maps.callbacks;

import android.os.IInterface;

/** Callback interface for a marker info window having been clicked. */
public interface InfoWindowClickListener extends IInterface {
}
