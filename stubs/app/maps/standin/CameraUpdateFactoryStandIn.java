// Stand-in for Play services' remote camera-update factory (ICameraUpdateFactoryDelegate): reads
// the calls CameraUpdateFactoryProxy sends (7 camera position, 9 target and zoom, 11 bounds with
// map size and padding) and answers with the resulting CameraPosition, wrapped.
package app.maps.standin;

import android.os.Parcel;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import binder.BinderStub;
import binder.ParcelUtil;
import wrapper.RemoteCallback;

public final class CameraUpdateFactoryStandIn extends BinderStub {

    public CameraUpdateFactoryStandIn() {
        super("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
    }

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        CameraPosition position;
        if (code == 7) {
            position = ParcelUtil.readParcelable(data, CameraPosition.CREATOR);
        } else if (code == 9) {
            LatLng target = ParcelUtil.readParcelable(data, LatLng.CREATOR);
            position = new CameraPosition(target, data.readFloat(), 0f, 0f);
        } else if (code == 11) {
            LatLngBounds bounds = ParcelUtil.readParcelable(data, LatLngBounds.CREATOR);
            position = fit(bounds, data.readInt(), data.readInt(), data.readInt());
        } else {
            return false;
        }
        reply.writeNoException();
        ParcelUtil.writeStrongInterface(reply, new RemoteCallback<>(position));
        return true;
    }

    /** The camera that shows the bounds whole in a width x height map, padding pixels inside. */
    static CameraPosition fit(LatLngBounds bounds, int width, int height, int padding) {
        double west = RemoteMap.worldX(bounds.southwest.longitude);
        double dx = RemoteMap.worldX(bounds.northeast.longitude) - west;
        if (dx < 0) {
            dx += 1;
        }
        double north = RemoteMap.worldY(bounds.northeast.latitude);
        double dy = RemoteMap.worldY(bounds.southwest.latitude) - north;
        double scale = Math.min((width - 2.0 * padding) / dx, (height - 2.0 * padding) / dy) / RemoteMap.TILE;
        double zoom = Math.min(RemoteMap.MAX_ZOOM, Math.log(scale) / Math.log(2));
        // a padding that leaves no room (NaN) shows the whole world
        return new CameraPosition(RemoteMap.fromWorld(west + dx / 2, north + dy / 2), zoom > 0 ? (float) zoom : 0f, 0f, 0f);
    }
}
