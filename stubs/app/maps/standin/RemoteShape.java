// Stand-in for a remote shape of Play services' map (polyline, polygon, marker, circle, tile or
// ground overlay): keeps its options, removes itself from the map stand-in and, for a tile overlay, asks the
// provider for tiles.
package app.maps.standin;

import android.os.Parcel;
import android.os.RemoteException;

import app.maps.model.PolygonOptions;
import app.maps.model.PolylineOptions;
import app.maps.model.RemoteFailureException;
import app.maps.model.TileData;
import app.maps.model.TileOverlayOptions;
import binder.BinderStub;
import binder.CircleDelegate;
import binder.GroundOverlayBinder;
import binder.MarkerBinder;
import binder.PolygonBinder;
import binder.PolylineBinder;
import binder.TileOverlayDelegate;
import delegates.HandleDelegate;
import delegates.OverlayDelegate;

public final class RemoteShape extends BinderStub
        implements PolylineBinder, PolygonBinder, MarkerBinder, CircleDelegate, GroundOverlayBinder, TileOverlayDelegate {

    private final RemoteMap map;
    /** The options the shape was added with (PolylineOptions, PolygonOptions, MarkerOptions, ...). */
    public final Object options;

    RemoteShape(RemoteMap map, String kind, Object options) {
        super("com.google.android.gms.maps.model.internal.I" + kind + "Delegate");
        this.map = map;
        this.options = options;
    }

    /** The stroke width of a polyline or polygon. */
    @Override
    public float getValue() {
        if (options instanceof PolylineOptions) {
            return ((PolylineOptions) options).width;
        }
        return options instanceof PolygonOptions ? ((PolygonOptions) options).strokeWidth : 0f;
    }

    /** Asks a tile overlay's provider for tile x, y at zoom, as the map does to draw it. */
    public TileData getTile(int x, int y, int zoom) {
        try {
            return ((TileOverlayOptions) options).tileProvider.getTile(x, y, zoom);
        } catch (RemoteException e) {
            throw new RemoteFailureException(e);
        }
    }

    @Override
    public void remove() {
        map.shapes.remove(this);
    }

    @Override
    public boolean isEqualTo(OverlayDelegate other) {
        return other != null && other.asBinder() == this;
    }

    @Override
    public boolean isEqualTo(HandleDelegate other) {
        return other != null && other.asBinder() == this;
    }

    @Override
    public int getHashCode() {
        return hashCode();
    }

    /**
     * Serves no call: a transaction through a proxy gets false, where the real delegate answers
     * it.
     */
    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        return false;
    }
}
