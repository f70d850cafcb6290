/*
 * Remote binder interface for a single map. It adds shapes, markers and overlays, moves or
 * animates the camera, reads the projection and UI settings, and sets the style, type, traffic
 * layer and event listeners. Every call can throw RemoteException, because it crosses a binder.
 */
package app.maps.callbacks;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;

import app.maps.model.CircleOptions;
import app.maps.model.GroundOverlayOptions;
import app.maps.model.MapStyleOptions;
import app.maps.model.MarkerOptions;
import app.maps.model.PolygonOptions;
import app.maps.model.PolylineOptions;
import app.maps.model.TileOverlayOptions;

import binder.CircleDelegate;
import binder.GroundOverlayDelegate;
import binder.MarkerDelegate;
import binder.PolygonBinder;
import binder.PolylineDelegate;
import binder.TileOverlayDelegate;

import javax.annotation.Nullable;

import wrapper.ObjectWrapper;

public interface GoogleMapDelegate extends IInterface {
  /**
   * Each add method takes an options object and returns a delegate for the shape it created. Later
   * changes to that shape go through the returned delegate.
   */
  public CircleDelegate addCircle(CircleOptions circleOptions) throws RemoteException;

  public GroundOverlayDelegate addGroundOverlay(GroundOverlayOptions groundOverlayOptions) throws RemoteException;

  public MarkerDelegate addMarker(MarkerOptions markerOptions) throws RemoteException;

  PolygonBinder addPolygon(PolygonOptions polygonOptions) throws RemoteException;

  PolylineDelegate addPolyline(PolylineOptions polylineOptions) throws RemoteException;

  TileOverlayDelegate addTileOverlay(TileOverlayOptions tileOverlayOptions) throws RemoteException;

  /**
   * Takes the same ObjectWrapper type that CameraUpdateFactoryDelegate returns. moveCamera below
   * takes it as well.
   */
  void animateCamera(ObjectWrapper objectWrapper) throws RemoteException;

  void clear() throws RemoteException;

  /**
   * Returns the current camera state.
   */
  CameraPosition getCameraPosition() throws RemoteException;

  /**
   * The projection delegate gives the region currently visible on screen.
   */
  ProjectionDelegate getProjection() throws RemoteException;

  UiSettingsDelegate getUiSettings() throws RemoteException;

  void moveCamera(ObjectWrapper objectWrapper) throws RemoteException;

  /**
   * A null argument is allowed. The boolean result reports the remote side's outcome of applying
   * the style.
   */
  boolean setMapStyle(@Nullable MapStyleOptions mapStyleOptions) throws RemoteException;

  void setMapType(int type) throws RemoteException;

  void setInfoWindowAdapter(@Nullable InfoWindowAdapter infoWindowAdapter) throws RemoteException;

  void setOnCameraChangeListener(@Nullable CameraChangeListener cameraChangeListener) throws RemoteException;

  void setOnCameraIdleListener(@Nullable CameraIdleListener cameraIdleListener) throws RemoteException;

  void setOnCameraMoveListener(@Nullable CameraMoveListener cameraMoveListener) throws RemoteException;

  void setOnInfoWindowClickListener(@Nullable InfoWindowClickListener infoWindowClickListener) throws RemoteException;

  void setOnInfoWindowLongClickListener(@Nullable InfoWindowLongClickListener infoWindowLongClickListener) throws RemoteException;

  void setOnMapClickListener(@Nullable MapClickListener mapClickListener) throws RemoteException;

  void setOnMapLoadedCallback(@Nullable MapLoadedCallback mapLoadedCallback) throws RemoteException;

  void setOnMapLongClickListener(@Nullable MapLongClickListener mapLongClickListener) throws RemoteException;

  void setOnMarkerClickListener(@Nullable MarkerClickListener markerClickListener) throws RemoteException;

  void setOnPolygonClickListener(@Nullable PolygonClickListener polygonClickListener) throws RemoteException;

  void setOnPolylineClickListener(@Nullable PolylineClickListener polylineClickListener) throws RemoteException;

  void setOnMyLocationButtonClickListener(@Nullable MyLocationButtonClickListener myLocationButtonClickListener) throws RemoteException;

  public void setTrafficEnabled(boolean enabled) throws RemoteException;
}
