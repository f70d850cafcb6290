// Stands in for the Maps SDK's proxy to an IGoogleMapDelegate in another process. The map stand-in
// (app.maps.standin.RemoteMap) lives in this process and is always reached directly, so every
// call here fails as a dead remote would.
package app.maps.callbacks;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;

import app.maps.model.CircleOptions;
import app.maps.model.GroundOverlayOptions;
import app.maps.model.MapStyleOptions;
import app.maps.model.MarkerOptions;
import app.maps.model.PolygonOptions;
import app.maps.model.PolylineOptions;
import app.maps.model.TileOverlayOptions;
import binder.BinderProxy;
import binder.CircleDelegate;
import binder.GroundOverlayDelegate;
import binder.MarkerDelegate;
import binder.PolygonBinder;
import binder.PolylineDelegate;
import binder.TileOverlayDelegate;
import wrapper.ObjectWrapper;

public final class GoogleMapDelegateProxy extends BinderProxy implements GoogleMapDelegate {

    public GoogleMapDelegateProxy(IBinder remote) {
        super(remote, "com.google.android.gms.maps.internal.IGoogleMapDelegate");
    }

    private static RemoteException noRemote() {
        return new RemoteException("no out-of-process map");
    }

    @Override public CircleDelegate addCircle(CircleOptions o) throws RemoteException { throw noRemote(); }
    @Override public GroundOverlayDelegate addGroundOverlay(GroundOverlayOptions o) throws RemoteException { throw noRemote(); }
    @Override public MarkerDelegate addMarker(MarkerOptions o) throws RemoteException { throw noRemote(); }
    @Override public PolygonBinder addPolygon(PolygonOptions o) throws RemoteException { throw noRemote(); }
    @Override public PolylineDelegate addPolyline(PolylineOptions o) throws RemoteException { throw noRemote(); }
    @Override public TileOverlayDelegate addTileOverlay(TileOverlayOptions o) throws RemoteException { throw noRemote(); }
    @Override public void animateCamera(ObjectWrapper w) throws RemoteException { throw noRemote(); }
    @Override public void clear() throws RemoteException { throw noRemote(); }
    @Override public CameraPosition getCameraPosition() throws RemoteException { throw noRemote(); }
    @Override public ProjectionDelegate getProjection() throws RemoteException { throw noRemote(); }
    @Override public UiSettingsDelegate getUiSettings() throws RemoteException { throw noRemote(); }
    @Override public void moveCamera(ObjectWrapper w) throws RemoteException { throw noRemote(); }
    @Override public boolean setMapStyle(MapStyleOptions o) throws RemoteException { throw noRemote(); }
    @Override public void setMapType(int t) throws RemoteException { throw noRemote(); }
    @Override public void setInfoWindowAdapter(InfoWindowAdapter l) throws RemoteException { throw noRemote(); }
    @Override public void setOnCameraChangeListener(CameraChangeListener l) throws RemoteException { throw noRemote(); }
    @Override public void setOnCameraIdleListener(CameraIdleListener l) throws RemoteException { throw noRemote(); }
    @Override public void setOnCameraMoveListener(CameraMoveListener l) throws RemoteException { throw noRemote(); }
    @Override public void setOnInfoWindowClickListener(InfoWindowClickListener l) throws RemoteException { throw noRemote(); }
    @Override public void setOnInfoWindowLongClickListener(InfoWindowLongClickListener l) throws RemoteException { throw noRemote(); }
    @Override public void setOnMapClickListener(MapClickListener l) throws RemoteException { throw noRemote(); }
    @Override public void setOnMapLoadedCallback(MapLoadedCallback l) throws RemoteException { throw noRemote(); }
    @Override public void setOnMapLongClickListener(MapLongClickListener l) throws RemoteException { throw noRemote(); }
    @Override public void setOnMarkerClickListener(MarkerClickListener l) throws RemoteException { throw noRemote(); }
    @Override public void setOnPolygonClickListener(PolygonClickListener l) throws RemoteException { throw noRemote(); }
    @Override public void setOnPolylineClickListener(PolylineClickListener l) throws RemoteException { throw noRemote(); }
    @Override public void setOnMyLocationButtonClickListener(MyLocationButtonClickListener l) throws RemoteException { throw noRemote(); }
    @Override public void setTrafficEnabled(boolean b) throws RemoteException { throw noRemote(); }
}
