// Stands in for the Maps SDK's GoogleMap: wraps the map delegate handed over on map ready, turns
// RemoteException into RemoteFailureException and wraps what the map returns in handles.
package core;

import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;

import app.ads.CameraMove;
import app.maps.callbacks.CameraChangeListener;
import app.maps.callbacks.GoogleMapDelegate;
import app.maps.callbacks.MapClickListener;
import app.maps.model.DelegateHandle;
import app.maps.model.MapStyleOptions;
import app.maps.model.MarkerOptions;
import app.maps.model.OverlayHandle;
import app.maps.model.PolygonOptions;
import app.maps.model.PolylineOptions;
import app.maps.model.RemoteFailureException;
import app.maps.model.TileOverlayOptions;
import model.MarkerHandle;
import model.TileOverlayHandle;

public final class MapInstance {

    public interface OnMapReadyCallback {
        void onMapReady(MapInstance map);
    }

    public interface OnPolygonClickListener {
        void onPolygonClick(DelegateHandle polygon);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(OverlayHandle polyline);
    }

    public interface OnMarkerClickListener {
        /** Returns true when the click is consumed. */
        boolean onMarkerClick(MarkerHandle marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(MarkerHandle marker);

        void onMarkerDrag(MarkerHandle marker);

        void onMarkerDragEnd(MarkerHandle marker);
    }

    /** The ground-overlay click listener. */
    public interface OverlayCallback {
    }

    public final GoogleMapDelegate delegate;

    public MapInstance(GoogleMapDelegate delegate) {
        this.delegate = delegate;
    }

    public OverlayHandle addPolyline(PolylineOptions options) {
        try {
            return new OverlayHandle(delegate.addPolyline(options));
        } catch (RemoteException e) {
            throw new RemoteFailureException(e);
        }
    }

    public DelegateHandle addPolygon(PolygonOptions options) {
        try {
            return new DelegateHandle(delegate.addPolygon(options));
        } catch (RemoteException e) {
            throw new RemoteFailureException(e);
        }
    }

    /**
     * Wraps whatever the delegate returns, null included, in a MarkerHandle, whereas
     * GoogleMap.addMarker returns null when the delegate gives back no marker.
     */
    public MarkerHandle addMarker(MarkerOptions options) {
        try {
            return new MarkerHandle(delegate.addMarker(options));
        } catch (RemoteException e) {
            throw new RemoteFailureException(e);
        }
    }

    public TileOverlayHandle addTileOverlay(TileOverlayOptions options) {
        try {
            return new TileOverlayHandle(delegate.addTileOverlay(options));
        } catch (RemoteException e) {
            throw new RemoteFailureException(e);
        }
    }

    public void moveCamera(CameraMove update) {
        try {
            delegate.moveCamera(update.wrapper);
        } catch (RemoteException e) {
            throw new RemoteFailureException(e);
        }
    }

    public void animateCamera(CameraMove update) {
        try {
            delegate.animateCamera(update.wrapper);
        } catch (RemoteException e) {
            throw new RemoteFailureException(e);
        }
    }

    public CameraPosition getCameraPosition() {
        try {
            return delegate.getCameraPosition();
        } catch (RemoteException e) {
            throw new RemoteFailureException(e);
        }
    }

    public void setMapType(int type) {
        try {
            delegate.setMapType(type);
        } catch (RemoteException e) {
            throw new RemoteFailureException(e);
        }
    }

    public boolean setMapStyle(MapStyleOptions style) {
        try {
            return delegate.setMapStyle(style);
        } catch (RemoteException e) {
            throw new RemoteFailureException(e);
        }
    }

    public void clear() {
        try {
            delegate.clear();
        } catch (RemoteException e) {
            throw new RemoteFailureException(e);
        }
    }

    /** Takes the listener stub itself (a subclass of OnMapClickListenerStub). */
    public void setOnMapClickListener(MapClickListener listener) {
        try {
            delegate.setOnMapClickListener(listener);
        } catch (RemoteException e) {
            throw new RemoteFailureException(e);
        }
    }

    /** Takes the listener stub itself (a subclass of CameraChangeListenerStub). */
    public void setOnCameraChangeListener(CameraChangeListener listener) {
        try {
            delegate.setOnCameraChangeListener(listener);
        } catch (RemoteException e) {
            throw new RemoteFailureException(e);
        }
    }

    public void setOnPolygonClickListener(OnPolygonClickListener listener) {
        try {
            delegate.setOnPolygonClickListener(listener == null ? null : new PolygonClickHolder(listener));
        } catch (RemoteException e) {
            throw new RemoteFailureException(e);
        }
    }

    public void setOnPolylineClickListener(OnPolylineClickListener listener) {
        try {
            delegate.setOnPolylineClickListener(listener == null ? null : new PolylineClickHolder(listener));
        } catch (RemoteException e) {
            throw new RemoteFailureException(e);
        }
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        try {
            delegate.setOnMarkerClickListener(listener == null ? null : new MarkerClickHolder(listener));
        } catch (RemoteException e) {
            throw new RemoteFailureException(e);
        }
    }
}
