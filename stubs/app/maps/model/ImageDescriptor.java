// Stands in for the Maps SDK's BitmapDescriptor: a wrapped image.
package app.maps.model;

import wrapper.RemoteObject;

public final class ImageDescriptor {

    public final RemoteObject image;

    public ImageDescriptor(RemoteObject image) {
        this.image = image;
    }
}
