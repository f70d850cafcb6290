// Stand-in for Play services' remote map (the IGoogleMapDelegate behind GoogleMap). It draws
// nothing: it keeps in memory the camera, map type and style, the shapes, markers and overlays
// added, and the listeners; it hands itself over through the map-ready callback stub and, for a
// tap or a camera move, calls the listener stubs by binder transaction with parcels, as the
// remote does. Positions on screen use Web Mercator with 256-pixel tiles at zoom 0.
package app.maps.standin;

import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.SphericalUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.maps.callbacks.CameraChangeListener;
import app.maps.callbacks.CameraIdleListener;
import app.maps.callbacks.CameraMoveListener;
import app.maps.callbacks.GoogleMapDelegate;
import app.maps.callbacks.InfoWindowAdapter;
import app.maps.callbacks.InfoWindowClickListener;
import app.maps.callbacks.InfoWindowLongClickListener;
import app.maps.callbacks.MapClickListener;
import app.maps.callbacks.MapLoadedCallback;
import app.maps.callbacks.MapLongClickListener;
import app.maps.callbacks.MapReadyCallback;
import app.maps.callbacks.MarkerClickListener;
import app.maps.callbacks.MyLocationButtonClickListener;
import app.maps.callbacks.PolygonClickListener;
import app.maps.callbacks.PolylineClickListener;
import app.maps.callbacks.ProjectionDelegate;
import app.maps.callbacks.UiSettingsDelegate;
import app.maps.model.CircleOptions;
import app.maps.model.GroundOverlayOptions;
import app.maps.model.MapStyleOptions;
import app.maps.model.MarkerOptions;
import app.maps.model.PolygonOptions;
import app.maps.model.PolylineOptions;
import app.maps.model.RemoteFailureException;
import app.maps.model.TileOverlayOptions;
import app.maps.model.VisibleRegion;
import binder.BinderStub;
import binder.ParcelUtil;
import wrapper.ObjectWrapper;
import wrapper.RemoteCallback;

/**
 * Keeps a map's state in memory and plays the remote side of its binder calls. The add methods
 * append each options object as a RemoteShape to shapes, and the setters file each listener under
 * a fixed name in listeners. moveCamera, animateCamera and dragTo replace camera and then notify
 * the camera-change listener. tap hit-tests shapes from top to bottom and sends the click to the
 * matching listener, or to the map-click listener when nothing is hit, each as transaction 1 on
 * that listener's binder. The same object serves as its own projection and UI settings, so
 * fromScreen and getVisibleRegion read the camera and the width and height the view sets.
 */
public final class RemoteMap extends BinderStub implements GoogleMapDelegate, ProjectionDelegate, UiSettingsDelegate {

    /**
     * World width in pixels at zoom 0; each zoom level doubles it, so at the default zoom 2 the
     * world is 256 × 4 = 1024 pixels wide.
     */
    static final double TILE = 256;
    static final double MAX_ZOOM = 21;
    /** How far from a marker or a polyline a tap still hits it, in pixels. */
    static final double TOUCH_SLOP = 24;

    /**
     * Never changed in place: dragTo and moveCamera each swap in a new CameraPosition; it starts
     * at latitude 0, longitude 0, zoom 2, flat and facing north.
     */
    public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    /**
     * 1 is GoogleMap.MAP_TYPE_NORMAL; setMapType only stores the new value.
     */
    public int mapType = 1;
    /**
     * Null until setMapStyle stores one.
     */
    public MapStyleOptions style;
    /** The map size in pixels, set by the view. */
    public int width = 1080;
    /**
     * fromScreen puts the camera target at pixel (width / 2, height / 2), here (540, 960), and
     * getVisibleRegion reads the corners of this rectangle.
     */
    public int height = 1920;
    /** Shapes, markers and overlays in the order added (the last is on top). */
    public final List<RemoteShape> shapes = new ArrayList<>();
    /** Listeners by the setter's name without "setOn" ("MapClickListener", ...). */
    public final Map<String, IInterface> listeners = new HashMap<>();

    public RemoteMap() {
        // Passes BinderStub the interface descriptor of Play services' map delegate.
        super("com.google.android.gms.maps.internal.IGoogleMapDelegate");
    }

    // --- what the user does (the view calls these; so may a test)

    /** A tap at point: a marker, clickable polyline or clickable polygon there gets the click,
     * else the map does. */
    public void tap(LatLng point) {
        // Null means no hit, so the tap goes to the map-click listener with the tapped LatLng
        // written as a parcelable.
        RemoteShape hit = hitTest(point);
        if (hit == null) {
            // With no listener under that name the tap is dropped without any transaction.
            IInterface listener = listeners.get("MapClickListener");
            if (listener != null) {
                Parcel data = obtain(listener);
                ParcelUtil.writeParcelable(data, point);
                call(listener, data);
            }
            return;
        }
        // hitTest returns only markers, polylines and polygons, so anything that is neither of the
        // first two is a polygon.
        String key = hit.options instanceof MarkerOptions ? "MarkerClickListener"
                : hit.options instanceof PolylineOptions ? "PolylineClickListener" : "PolygonClickListener";
        IInterface listener = listeners.get(key);
        if (listener != null) {
            Parcel data = obtain(listener);
            // The hit shape itself goes over as a strong binder, so the listener gets the same
            // RemoteShape the add method returned.
            data.writeStrongBinder(hit);
            call(listener, data);
        }
    }

    /** Moves the camera to target at the same zoom, as a drag does. */
    public void dragTo(LatLng target) {
        // Only the target changes; zoom, tilt and bearing carry over, and only the camera-change
        // listener is told.
        camera = new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing);
        cameraChanged();
    }

    /** Hands the map to the app's map-ready callback stub (call 1 with this binder). */
    public void getMapAsync(MapReadyCallback callback) {
        Parcel data = obtain(callback);
        // After the callback's interface token, this map's own binder is the only argument.
        data.writeStrongBinder(this);
        call(callback, data);
    }

    /** The position shown at pixel (x, y) of the map. */
    public LatLng fromScreen(double x, double y) {
        // Pixels per world unit at the camera zoom; the pixel offset from the view centre, divided
        // by it, is added to the target's world point, and screen y grows downward as world y
        // grows south. Example at zoom 2, target (0, 0), height 1920: y = 0 gives 0.5 + (0 - 960)
        // / 1024 = -0.4375, which fromWorld turns into about 89.68 degrees north.
        double scale = TILE * Math.pow(2, camera.zoom);
        return fromWorld(worldX(camera.target.longitude) + (x - width / 2.0) / scale,
                worldY(camera.target.latitude) + (y - height / 2.0) / scale);
    }

    private RemoteShape hitTest(LatLng point) {
        // 156543.03392 metres is one pixel at zoom 0 on the equator for 256-pixel tiles; scaled by
        // cos(latitude) and halved per zoom level, 24 pixels at zoom 2 on the equator come to
        // about 939,258 metres, and half that at latitude 60.
        double slop = TOUCH_SLOP * 156543.03392 * Math.cos(Math.toRadians(point.latitude)) / Math.pow(2, camera.zoom);
        // Walks from the last added to the first, so the shape on top wins where several overlap.
        for (int i = shapes.size() - 1; i >= 0; i--) {
            RemoteShape shape = shapes.get(i);
            Object o = shape.options;
            if (o instanceof MarkerOptions) {
                LatLng position = ((MarkerOptions) o).position;
                // Markers are hit by great-circle distance in metres, with no clickable or visible
                // check; a marker without a position is skipped.
                if (position != null && SphericalUtil.computeDistanceBetween(point, position) <= slop) {
                    return shape;
                }
            } else if (o instanceof PolylineOptions) {
                PolylineOptions line = (PolylineOptions) o;
                // A polyline needs both clickable and visible; PolyUtil measures the distance to
                // its segments in metres, along great circles when geodesic is set, with the same
                // tolerance as markers.
                if (line.clickable && line.visible && PolyUtil.isLocationOnPath(point, line.points, line.geodesic, slop)) {
                    return shape;
                }
            } else if (o instanceof PolygonOptions) {
                PolygonOptions polygon = (PolygonOptions) o;
                // Polygons get no tolerance: the point must lie inside the outline and outside
                // every hole. Circles and overlays never match, so a tap on them reaches the map.
                if (polygon.clickable && polygon.visible && inside(point, polygon)) {
                    return shape;
                }
            }
        }
        return null;
    }

    /**
     * A point in a hole counts as outside, so the tap falls through to shapes below or to the map;
     * holes use the polygon's geodesic flag too.
     */
    private static boolean inside(LatLng point, PolygonOptions polygon) {
        if (!PolyUtil.containsLocation(point, polygon.points, polygon.geodesic)) {
            return false;
        }
        for (List<LatLng> hole : polygon.holes) {
            if (PolyUtil.containsLocation(point, hole, polygon.geodesic)) {
                return false;
            }
        }
        return true;
    }

    private void cameraChanged() {
        // The parcel carries the whole new CameraPosition; the move and idle listeners are not
        // called.
        IInterface listener = listeners.get("CameraChangeListener");
        if (listener != null) {
            Parcel data = obtain(listener);
            ParcelUtil.writeParcelable(data, camera);
            call(listener, data);
        }
    }

    private static Parcel obtain(IInterface listener) {
        Parcel data = Parcel.obtain();
        try {
            // Writes the listener binder's own descriptor as the token, as an AIDL stub expects
            // ahead of its arguments. A RemoteException is rethrown as the unchecked
            // RemoteFailureException, so tap and the camera methods need no throws clause.
            data.writeInterfaceToken(listener.asBinder().getInterfaceDescriptor());
        } catch (RemoteException e) {
            throw new RemoteFailureException(e);
        }
        // The caller owns this parcel until it hands it to call, which recycles it.
        return data;
    }

    /** Sends call 1 (the only call of each listener) with data to the listener. */
    private static void call(IInterface listener, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 make the call synchronous, so the listener has run when transact returns;
            // readException then rethrows any exception the listener wrote into the reply.
            listener.asBinder().transact(1, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw new RemoteFailureException(e);
        } finally {
            // Both parcels are recycled even when the call fails, so data must not be touched
            // after call returns or throws.
            data.recycle();
            reply.recycle();
        }
    }

    // --- Web Mercator: the world is the unit square, x east from longitude -180, y south from the top

    static double worldX(double longitude) {
        // Longitude -180 maps to 0, 0 to 0.5 and 180 to 1.
        return (longitude + 180) / 360;
    }

    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        // Latitude 0 gives 0.5, northern latitudes give smaller values, and about 85.05 reaches 0;
        // at exactly 90 the division by zero makes y negative infinity.
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static LatLng fromWorld(double x, double y) {
        // Inverse of worldX and worldY: x = 0.5 gives longitude 0 and y = 0.5 gives latitude 0; x
        // outside 0..1 is not wrapped, so the longitude can pass ±180.
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
    }

    // --- GoogleMapDelegate

    private RemoteShape add(String kind, Object options) {
        // Each shape keeps this map, its kind name and the options object as given; appending
        // makes it the topmost for hitTest.
        RemoteShape shape = new RemoteShape(this, kind, options);
        shapes.add(shape);
        return shape;
    }

    @Override
    public RemoteShape addCircle(CircleOptions options) {
        return add("Circle", options);
    }

    @Override
    public RemoteShape addGroundOverlay(GroundOverlayOptions options) {
        return add("GroundOverlay", options);
    }

    @Override
    public RemoteShape addMarker(MarkerOptions options) {
        return add("Marker", options);
    }

    @Override
    public RemoteShape addPolygon(PolygonOptions options) {
        return add("Polygon", options);
    }

    @Override
    public RemoteShape addPolyline(PolylineOptions options) {
        return add("Polyline", options);
    }

    @Override
    public RemoteShape addTileOverlay(TileOverlayOptions options) {
        return add("TileOverlay", options);
    }

    /** Moves at once: there is nothing to animate. */
    @Override
    public void animateCamera(ObjectWrapper update) {
        // Same path as moveCamera, so the change listener fires exactly once per call.
        moveCamera(update);
    }

    @Override
    public void moveCamera(ObjectWrapper update) {
        // The update must be a RemoteCallback whose value is a CameraPosition; any other update
        // throws ClassCastException before the camera changes. The whole position, tilt and
        // bearing included, replaces the old one.
        camera = (CameraPosition) ((RemoteCallback<?>) update).value;
        cameraChanged();
    }

    @Override
    public void clear() {
        // Drops shapes only; camera, style, map type and listeners stay, and no listener is told.
        shapes.clear();
    }

    @Override
    public CameraPosition getCameraPosition() {
        return camera;
    }

    @Override
    public ProjectionDelegate getProjection() {
        // Returns this map, so projection calls read the current camera and size.
        return this;
    }

    @Override
    public VisibleRegion getVisibleRegion() {
        // Pixel (0, height), bottom left, becomes the southwest corner and (width, 0), top right,
        // the northeast; tilt and bearing are ignored. At zoom 2 with target (0, 0) the north edge
        // is about 89.68 degrees.
        return new VisibleRegion(new LatLngBounds(fromScreen(0, height), fromScreen(width, 0)));
    }

    @Override
    public UiSettingsDelegate getUiSettings() {
        return this;
    }

    /**
     * Accepted and dropped: no field records it, as with setMyLocationEnabled and
     * setTrafficEnabled.
     */
    @Override
    public void setCompassEnabled(boolean enabled) {
    }

    @Override
    public void setMyLocationEnabled(boolean enabled) {
    }

    @Override
    public boolean setMapStyle(MapStyleOptions style) {
        this.style = style;
        // The style is stored without parsing, so every call reports success, null included.
        return true;
    }

    @Override
    public void setMapType(int type) {
        mapType = type;
    }

    @Override
    public void setTrafficEnabled(boolean enabled) {
    }

    @Override
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        // Each setter stores under its fixed name and replaces any earlier entry; storing null
        // makes a later lookup find nothing, so tap and cameraChanged then skip that call.
        listeners.put("InfoWindowAdapter", adapter);
    }

    @Override
    public void setOnCameraChangeListener(CameraChangeListener listener) {
        listeners.put("CameraChangeListener", listener);
    }

    @Override
    public void setOnCameraIdleListener(CameraIdleListener listener) {
        listeners.put("CameraIdleListener", listener);
    }

    @Override
    public void setOnCameraMoveListener(CameraMoveListener listener) {
        listeners.put("CameraMoveListener", listener);
    }

    @Override
    public void setOnInfoWindowClickListener(InfoWindowClickListener listener) {
        listeners.put("InfoWindowClickListener", listener);
    }

    @Override
    public void setOnInfoWindowLongClickListener(InfoWindowLongClickListener listener) {
        listeners.put("InfoWindowLongClickListener", listener);
    }

    @Override
    public void setOnMapClickListener(MapClickListener listener) {
        listeners.put("MapClickListener", listener);
    }

    @Override
    public void setOnMapLoadedCallback(MapLoadedCallback callback) {
        listeners.put("MapLoadedCallback", callback);
    }

    @Override
    public void setOnMapLongClickListener(MapLongClickListener listener) {
        listeners.put("MapLongClickListener", listener);
    }

    @Override
    public void setOnMarkerClickListener(MarkerClickListener listener) {
        listeners.put("MarkerClickListener", listener);
    }

    @Override
    public void setOnPolygonClickListener(PolygonClickListener listener) {
        listeners.put("PolygonClickListener", listener);
    }

    @Override
    public void setOnPolylineClickListener(PolylineClickListener listener) {
        listeners.put("PolylineClickListener", listener);
    }

    @Override
    public void setOnMyLocationButtonClickListener(MyLocationButtonClickListener listener) {
        listeners.put("MyLocationButtonClickListener", listener);
    }

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Reports every incoming transaction code as unhandled.
        return false;
    }
}
