package com.evdeza.measure;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;

import app.dialogs.MeasureDatabaseHelper;
import app.dialogs.MeasureState;
import app.maps.callbacks.CameraChangeListenerStub;
import app.maps.callbacks.OnMapClickListenerStub;
import app.maps.model.DelegateHandle;
import app.maps.model.MarkerOptions;
import app.maps.model.OverlayHandle;
import app.maps.model.PolygonOptions;
import app.maps.model.PolylineOptions;
import app.maps.standin.MapStandInView;
import app.utils.DisplayHelper;
import core.CameraChangeHolder;
import core.MapClickHolder;
import core.MapInstance;
import model.MarkerHandle;

/** The launcher screen: the map on which the user measures distances, areas and points. */
public class MapsActivity extends AppCompatActivity implements MapInstance.OnMapReadyCallback {
    // The active CRS, kept in "myPref" (CRSValue, isWKTValue, WKTValue).
    public static String crsCode = "EPSG:4326";
    public static boolean useCustomPrj = false;
    public static String customWktValue = "";
    // The EPSG list has been copied into crs_table (isCRSLoadedValue).
    public static boolean isCRSLoaded;
    // Purchases, set by BillingManager when the store reports them.
    public static boolean adsRemoved;
    public static boolean elevationPurchased;
    public static boolean geocodingPurchased;
    public static boolean directionPurchased;
    public static boolean contourPurchased;

    public static boolean mapReady;
    public static boolean locationReady;
    public static boolean settingsReady;
    public static boolean crsReady;
    public static boolean layersReady;
    public static boolean useWmsStyles;

    public MapInstance map;
    public MeasureDatabaseHelper databaseHelper;
    public SharedPreferences preferences;
    public View cursorView;
    public TextView coordinatesText;
    public TextView measurementText;
    public final NumberFormat numberFormat = NumberFormat.getInstance(Locale.getDefault());

    // The camera target, kept by the camera handler; taps add it as a vertex.
    public double centerLatitude;
    public double centerLongitude;

    // The live sketch and its running length (MeasureState keeps both).
    public final Stack<LatLng> points = MeasureState.points;
    public double totalDistance;
    public boolean liveMeasure = true;
    public boolean measureFinished;
    public String measureType = "Distance";
    // 0 m, 1 km, 2 mi, 3 NM, 4 yd, 5 ft
    public int distanceUnit;
    // 0 m², 1 km², 2 ha, 3 acre, 4 ft², 5 mi²
    public int areaUnit;
    public boolean showCoordinates = true;
    // 0 DD, 1 DMS, 2 DDM, 3 UTM, 4 UTM through CoordinateUtils
    public int coordinateFormat;
    public EditText nameInput;

    // Snapping the next vertex to a saved line or polygon.
    public boolean snapActive;
    public String snapPoints;
    public boolean snapType;
    public OverlayHandle snapLine;

    // Shape tools: circle (shapeMode, open or closed), rectangle (closedShapeMode), line
    // (openShapeMode), anchored at shapeStart and finished by a tap.
    public boolean shapeMode;
    public boolean closedShapeMode;
    public boolean openShapeMode;
    public boolean shapeOpen;
    public LatLng shapeStart;
    public final List<LatLng> shapePoints = new ArrayList<>();
    public final ShapePreview shapePreview = new ShapePreview();

    // Label of saved features: id, name, note or value (featureIDStyleValue).
    public String featureIdStyle = "id";

    private OverlayHandle sketchLine;
    private DelegateHandle sketchArea;
    private final List<MarkerHandle> vertexMarkers = new ArrayList<>();
    // Saved features on the map, by handle, to their row id.
    public final Map<Object, String> featureIds = new HashMap<>();

    /** Preview overlays of the shape tools; clearing also removes them from the map. */
    public static class ShapePreview extends ArrayList<OverlayHandle> {
        @Override
        public void clear() {
            for (OverlayHandle handle : this) {
                handle.remove();
            }
            super.clear();
        }
    }

    /** The map-tap listener; its tap logic runs in OnMapClickListenerStub. */
    public static class MapClickHandler {
        public final MapsActivity activity;

        public MapClickHandler(MapsActivity activity) {
            this.activity = activity;
        }
    }

    /** The camera-change listener; its logic runs in CameraChangeListenerStub. */
    public static class CameraChangeHandler {
        public final MapsActivity activity;

        public CameraChangeHandler(MapsActivity activity) {
            this.activity = activity;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        cursorView = findViewById(R.id.cursorView);
        coordinatesText = findViewById(R.id.coordinatesText);
        measurementText = findViewById(R.id.measurementText);
        numberFormat.setMaximumFractionDigits(3);
        preferences = getSharedPreferences("myPref", 0);
        readSettings();
        databaseHelper = new MeasureDatabaseHelper(this);
        points.clear();
        MeasureState.totalDistance = 0.0;
        ((MapStandInView) findViewById(R.id.map)).getMapAsync(this);
    }

    /** Reads the saved settings that the dialogs write into "myPref". */
    public void readSettings() {
        crsCode = preferences.getString("CRSValue", crsCode);
        useCustomPrj = preferences.getBoolean("isWKTValue", false);
        customWktValue = preferences.getString("WKTValue", "");
        isCRSLoaded = preferences.getBoolean("isCRSLoadedValue", false);
        featureIdStyle = preferences.getString("featureIDStyleValue", "id");
        readMapSettings();
    }

    @Override
    public void onMapReady(MapInstance googleMap) {
        map = googleMap;
        mapReady = true;
        map.setOnMapClickListener(new MapClickHolder(new MapClickHandler(this)));
        map.setOnCameraChangeListener(new CameraChangeHolder(new CameraChangeHandler(this)));
        refreshMap();
        applyMapType();
    }

    @Override
    protected void onDestroy() {
        databaseHelper.close();
        mapReady = false;
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_maps, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (onSettingsItemSelected(id)) return true;
        if (id == R.id.action_wms) return showWmsDialog();
        if (id == R.id.action_distance || id == R.id.action_area || id == R.id.action_point) {
            clearSketch();
            measureType = id == R.id.action_area ? "Area" : id == R.id.action_point ? "Point" : "Distance";
            applyMeasureType();
        } else if (id == R.id.action_undo) {
            undoLastPoint();
        } else if (id == R.id.action_clear) {
            clearSketch();
        } else if (id == R.id.action_save) {
            showSaveDialog();
        } else if (id == R.id.action_circle || id == R.id.action_rectangle || id == R.id.action_line) {
            startShape(id == R.id.action_circle, id == R.id.action_rectangle, id == R.id.action_line);
        } else if (id == R.id.action_length_units) {
            showLengthUnitsDialog();
        } else if (id == R.id.action_area_units) {
            showAreaUnitsDialog();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /** Applies the chosen measure type: the live rubber band runs for lines and areas. */
    public void applyMeasureType() {
        liveMeasure = !measureType.equals("Point");
        measurementText.setText(currentMeasurement());
        drawSketch();
    }

    public void addMeasurePoint(LatLng latLng) {
        if (measureFinished || measureType.equals("Point")) {
            clearSketch();
        }
        MeasureState.addPoint(latLng);
        totalDistance = MeasureState.totalDistance;
        drawSketch();
        updateVertexMarkers();
        measurementText.setText(currentMeasurement());
    }

    public void undoLastPoint() {
        if (!points.isEmpty()) {
            points.pop();
            totalDistance = MeasureState.totalDistance = SphericalUtil.computeLength(points);
            drawSketch();
            updateVertexMarkers();
            measurementText.setText(currentMeasurement());
        }
    }

    /** Removes the sketch from the map and starts a new one. */
    public void clearSketch() {
        points.clear();
        totalDistance = MeasureState.totalDistance = 0.0;
        measureFinished = false;
        removeSketchOverlays();
        updateVertexMarkers();
        measurementText.setText("");
    }

    private void removeSketchOverlays() {
        if (sketchLine != null) {
            sketchLine.remove();
            sketchLine = null;
        }
        if (sketchArea != null) {
            sketchArea.remove();
            sketchArea = null;
        }
    }

    private void drawSketch() {
        if (measureType.equals("Area") && points.size() > 2) {
            drawArea();
        } else {
            drawLine();
        }
    }

    /** Draws the sketch as a line through points. */
    public void drawLine() {
        removeSketchOverlays();
        if (map != null && points.size() > 1) {
            PolylineOptions options = new PolylineOptions().addAll(points);
            options.color = Color.RED;
            options.width = 5f;
            sketchLine = map.addPolyline(options);
        }
    }

    /** Draws the sketch as an area through points and shows its area. */
    public void drawArea() {
        removeSketchOverlays();
        if (map != null) {
            PolygonOptions options = new PolygonOptions().addPoints(points);
            options.strokeColor = Color.RED;
            options.strokeWidth = 5f;
            options.fillColor = 0x40FF0000;
            sketchArea = map.addPolygon(options);
        }
        measurementText.setText(formatArea(SphericalUtil.computeArea(points)));
    }

    /** One marker on each fixed vertex of the sketch. */
    public void updateVertexMarkers() {
        for (MarkerHandle marker : vertexMarkers) {
            marker.remove();
        }
        vertexMarkers.clear();
        if (map != null) {
            for (LatLng point : points) {
                MarkerOptions options = new MarkerOptions();
                options.position = point;
                vertexMarkers.add(map.addMarker(options));
            }
        }
    }

    /** The formatted measurement of the sketch, as saved in RESULT. */
    public String currentMeasurement() {
        if (points.isEmpty()) {
            return "";
        }
        if (measureType.equals("Point")) {
            return pointText(points.peek());
        }
        if (measureType.equals("Area")) {
            return formatArea(SphericalUtil.computeArea(points));
        }
        return formatLength(totalDistance);
    }

    private static String pointText(LatLng point) {
        return point.latitude + "," + point.longitude;
    }

    private static final String[] LENGTH_UNITS = {"m", "km", "mi", "NM", "yd", "ft"};
    private static final double[] LENGTH_FACTORS = {1.0, 0.001, 0.000621371192, 0.000539956803, 1.0936133, 3.280839895};
    private static final String[] AREA_UNITS = {"m\u00b2", "km\u00b2", "ha", "acre", "ft\u00b2", "mi\u00b2"};
    private static final double[] AREA_FACTORS = {1.0, 1e-6, 1e-4, 1.0 / 4046.8564224, 1.0 / 0.09290304, 1.0 / 2589988.110336};

    public String formatLength(double metres) {
        return numberFormat.format(metres * LENGTH_FACTORS[distanceUnit]) + " " + LENGTH_UNITS[distanceUnit];
    }

    public String formatArea(double squareMetres) {
        return numberFormat.format(squareMetres * AREA_FACTORS[areaUnit]) + " " + AREA_UNITS[areaUnit];
    }

    public void showLengthUnitsDialog() {
        new AlertDialog.Builder(this).setTitle(R.string.units)
                .setSingleChoiceItems(LENGTH_UNITS, distanceUnit, (dialog, which) -> {
                    distanceUnit = which;
                    preferences.edit().putInt("distanceUnitValue", which).apply();
                    measurementText.setText(currentMeasurement());
                    dialog.dismiss();
                }).show();
    }

    public void showAreaUnitsDialog() {
        new AlertDialog.Builder(this).setTitle(R.string.units)
                .setSingleChoiceItems(AREA_UNITS, areaUnit, (dialog, which) -> {
                    areaUnit = which;
                    preferences.edit().putInt("areaUnitValue", which).apply();
                    measurementText.setText(currentMeasurement());
                    dialog.dismiss();
                }).show();
    }

    /** Asks for a name and a note, then saves the sketch. */
    public void showSaveDialog() {
        if (points.isEmpty() || (measureType.equals("Distance") && points.size() < 2)
                || (measureType.equals("Area") && points.size() < 3)) {
            showMessage(getString(R.string.save_failed));
            return;
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        nameInput = new EditText(this);
        nameInput.setHint(R.string.name);
        EditText noteInput = new EditText(this);
        noteInput.setHint(R.string.note);
        layout.addView(nameInput);
        layout.addView(noteInput);
        new AlertDialog.Builder(this).setTitle(R.string.save).setView(layout)
                .setPositiveButton(R.string.save, (dialog, which) ->
                        saveMeasurement(nameInput.getText().toString(), noteInput.getText().toString()))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /** Saves the sketch into measure_table and redraws the map with it. */
    public void saveMeasurement(String name, String note) {
        String coord = measureType.equals("Point") ? pointText(points.peek()) : DisplayHelper.format(points);
        if (databaseHelper.insertMeasure(measureType, coord, currentMeasurement(), note, name)) {
            showMessage(getString(R.string.data_inserted));
            measureFinished = true;
            refreshMap();
        } else {
            showMessage(getString(R.string.save_failed));
        }
    }

    public void showMessage(String message) {
        android.widget.Toast.makeText(this, message, android.widget.Toast.LENGTH_SHORT).show();
    }

    /** Clears the sketch and redraws every saved measure. */
    public void refreshMap() {
        clearSketch();
        refreshView();
    }

    /** Redraws every saved measure from measure_table with the current styles. */
    public void refreshView() {
        if (map == null) {
            return;
        }
        map.clear();
        sketchLine = null;
        sketchArea = null;
        vertexMarkers.clear();
        featureIds.clear();
        drawSketch();
        updateVertexMarkers();
        try (Cursor cursor = databaseHelper.getAllMeasures()) {
            while (cursor.moveToNext()) {
                drawValueLabel(cursor);
                drawFeature(cursor);
            }
        }
        drawWmsOverlay();
    }

    private void drawFeature(Cursor row) {
        String id = row.getString(0);
        String type = row.getString(1);
        String coord = row.getString(2);
        if (coord == null || coord.isEmpty()) {
            return;
        }
        if (type.equals("Area")) {
            PolygonOptions options = new PolygonOptions().addPoints(DisplayHelper.decodePath(coord));
            options.fillColor = parseArgb(row.getString(5), 0x5500FF00);
            options.strokeColor = Color.BLACK;
            options.strokeWidth = 3f;
            options.clickable = true;
            featureIds.put(map.addPolygon(options), id);
        } else if (type.equals("Distance")) {
            PolylineOptions options = new PolylineOptions().addAll(DisplayHelper.decodePath(coord));
            options.width = row.isNull(9) ? 5f : Float.parseFloat(row.getString(9));
            options.color = parseArgb(row.getString(5), Color.BLUE);
            options.clickable = true;
            featureIds.put(map.addPolyline(options), id);
        } else if (type.equals("Point")) {
            String[] latLng = coord.split(",");
            MarkerOptions options = new MarkerOptions();
            options.position = new LatLng(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1]));
            options.title = featureLabel(row);
            featureIds.put(map.addMarker(options), id);
        }
    }

    /** The label of a saved feature as featureIdStyle says: id, name, note or value. */
    public String featureLabel(Cursor row) {
        switch (featureIdStyle) {
            case "name":
                return row.getString(7);
            case "note":
                return row.getString(4);
            case "value":
                return row.getString(3);
            default:
                return row.getString(0);
        }
    }

    /** "A,R,G,B" as stored in the ARGB column, or the fallback. */
    public static int parseArgb(String argb, int fallback) {
        if (argb == null || argb.isEmpty()) {
            return fallback;
        }
        String[] parts = argb.split(",");
        return Color.argb(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
                Integer.parseInt(parts[2].trim()), Integer.parseInt(parts[3].trim()));
    }

    /** Starts a shape tool anchored at the map centre; a tap finishes it. */
    public void startShape(boolean circle, boolean rectangle, boolean line) {
        clearSketch();
        shapeMode = circle;
        closedShapeMode = rectangle;
        openShapeMode = line;
        shapeOpen = false;
        shapeStart = new LatLng(centerLatitude, centerLongitude);
        shapePoints.clear();
        shapePoints.add(shapeStart);
    }

    public void drawShapePreview(LatLng start, LatLng current) {
        previewLine(circlePoints(start, current));
    }

    public void drawClosedShapePreview(LatLng start, LatLng current) {
        previewLine(rectanglePoints(start, current));
    }

    public void drawOpenShapePreview(LatLng start, LatLng current) {
        List<LatLng> line = new ArrayList<>();
        line.add(start);
        line.add(current);
        previewLine(line);
    }

    private void previewLine(List<LatLng> path) {
        PolylineOptions options = new PolylineOptions().addAll(path);
        options.color = Color.MAGENTA;
        options.width = 3f;
        shapePreview.add(map.addPolyline(options));
    }

    private static List<LatLng> circlePoints(LatLng centre, LatLng edge) {
        double radius = SphericalUtil.computeDistanceBetween(centre, edge);
        List<LatLng> ring = new ArrayList<>();
        for (int heading = 0; heading <= 360; heading += 10) {
            ring.add(SphericalUtil.computeOffset(centre, radius, heading));
        }
        return ring;
    }

    private static List<LatLng> rectanglePoints(LatLng a, LatLng b) {
        List<LatLng> ring = new ArrayList<>();
        ring.add(a);
        ring.add(new LatLng(a.latitude, b.longitude));
        ring.add(b);
        ring.add(new LatLng(b.latitude, a.longitude));
        ring.add(a);
        return ring;
    }

    /** Ends the shape tool at the map centre: a closed shape becomes an area, an open one a line. */
    public static void finishShape(MapsActivity activity, boolean closed) {
        LatLng end = new LatLng(activity.centerLatitude, activity.centerLongitude);
        List<LatLng> shape = activity.openShapeMode ? java.util.Arrays.asList(activity.shapeStart, end)
                : activity.shapeMode ? circlePoints(activity.shapeStart, end) : rectanglePoints(activity.shapeStart, end);
        if (closed) {
            // the ring's closing vertex is implied by the area
            shape = shape.subList(0, shape.size() - 1);
        }
        activity.shapeMode = activity.closedShapeMode = activity.openShapeMode = false;
        activity.shapePoints.clear();
        activity.shapePreview.clear();
        activity.clearSketch();
        activity.measureType = closed ? "Area" : "Distance";
        for (LatLng point : shape) {
            activity.addMeasurePoint(point);
        }
    }

    // ---- Saved shapes: menus, editing and geometry tools. ----

    // ----

    // ---- Point sets, hulls, bulk delete, zoom to fit, smoothing and the distance threshold. ----

    // ----

    // ---- Export and import. ----

    // ----

    // ---- Map options and settings. ----

    // Marker label: id, name or note (markerTypeValue); the marker-style dialog preselects from it.
    public String markerType = "id";
    public CharSequence[] markerStyleOptions;
    // Value labels (the RESULT column) on saved points, lines, polygons and contours.
    public boolean showPointValue;
    public boolean showLineValue;
    public boolean showPolygonValue;
    public boolean showContourValue;
    public int selectionIndex;
    public boolean useDefaultShowMode;
    public int seekProgress;
    public final WidgetUpdater widgetUpdater = new WidgetUpdater();

    /** Rewrites the read-out and the live measurement: the camera handler runs for the same camera. */
    public class WidgetUpdater {
        public void refresh() {
            com.google.android.gms.maps.model.CameraPosition camera = map.getCameraPosition();
            map.moveCamera(app.camera.CameraUpdates.newLatLngZoom(camera.target, camera.zoom));
        }
    }

    /** Reads the map options that the settings dialogs write into "myPref". */
    public void readMapSettings() {
        markerType = preferences.getString("markerTypeValue", "id");
        markerStyleOptions = getResources().getTextArray(R.array.marker_label_styles);
        showPointValue = preferences.getBoolean("isShowPointValue", false);
        showLineValue = preferences.getBoolean("isShowLineValue", false);
        showPolygonValue = preferences.getBoolean("isShowPolygonValue", false);
        showContourValue = preferences.getBoolean("isShowContourValue", false);
        coordinateFormat = preferences.getInt("coordinateFormatValue", 0);
        distanceUnit = preferences.getInt("distanceUnitValue", 0);
        areaUnit = preferences.getInt("areaUnitValue", 0);
    }

    /** Sets the saved base map on the map once it is ready. */
    public void applyMapType() {
        new app.dialogs.MapTypeListener(this, preferences.edit()).onClick(new AlertDialog.Builder(this).create(),
                preferences.getInt("mapTypeValue", 0));
    }

    /** Opens the settings dialog of a menu item; false for items of other sections. */
    public boolean onSettingsItemSelected(int id) {
        if (id == R.id.action_map_type) {
            new AlertDialog.Builder(this).setTitle(R.string.map_type)
                    .setSingleChoiceItems(R.array.map_types, preferences.getInt("mapTypeValue", 0),
                            new app.dialogs.MapTypeListener(this, preferences.edit()))
                    .setNegativeButton(R.string.cancel, new app.dialogs.MapsCancelListener(this)).show();
        } else if (id == R.id.action_feature_label) {
            new AlertDialog.Builder(this).setTitle(R.string.feature_label)
                    .setSingleChoiceItems(R.array.feature_label_styles,
                            java.util.Arrays.asList("id", "name", "note", "value").indexOf(featureIdStyle),
                            new app.dialogs.FeatureStyleListener(this, preferences.edit()))
                    .setNegativeButton(R.string.cancel, new app.dialogs.NoOpCloseListener(this)).show();
        } else if (id == R.id.action_marker_label) {
            new AlertDialog.Builder(this).setTitle(R.string.change_marker_style)
                    .setSingleChoiceItems(markerStyleOptions, java.util.Arrays.asList("id", "name", "note").indexOf(markerType),
                            new app.dialogs.MarkerTypeListener(this, preferences.edit()))
                    .setNegativeButton(R.string.cancel, new app.dialogs.MapsCloseListener(this)).show();
        } else if (id == R.id.action_value_labels) {
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            android.widget.CheckBox[] boxes = new android.widget.CheckBox[4];
            boolean[] shown = {showPointValue, showLineValue, showPolygonValue, showContourValue};
            String[] kinds = getResources().getStringArray(R.array.value_label_kinds);
            for (int i = 0; i < 4; i++) {
                boxes[i] = new android.widget.CheckBox(this);
                boxes[i].setText(kinds[i]);
                boxes[i].setChecked(shown[i]);
                layout.addView(boxes[i]);
            }
            new AlertDialog.Builder(this).setTitle(R.string.value_labels).setView(layout)
                    .setPositiveButton(R.string.save, new app.dialogs.SettingsSaveListener(this, boxes[0], boxes[1], boxes[2], boxes[3]))
                    .setNegativeButton(R.string.cancel, new app.dialogs.MapsDismissListener(this)).show();
        } else if (id == R.id.action_coordinate_format) {
            new AlertDialog.Builder(this).setTitle(R.string.coordinate_format)
                    .setSingleChoiceItems(R.array.coordinate_formats, coordinateFormat, (dialog, which) -> {
                        coordinateFormat = which;
                        preferences.edit().putInt("coordinateFormatValue", which).apply();
                    })
                    .setPositiveButton(R.string.ok, new app.dialogs.MapsWidgetClickListener(this))
                    .setNegativeButton(R.string.cancel, new app.dialogs.NoOpClickListener(this)).show();
        } else if (id == R.id.action_my_location) {
            showMyLocation();
        } else {
            return false;
        }
        return true;
    }

    /** Moves the camera to the device's last known position, asking for what is missing first. */
    public void showMyLocation() {
        if (checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this).setMessage(R.string.location_permission_needed)
                    .setPositiveButton(R.string.ok, new app.dialogs.LocationPermissionListener(this))
                    .setNegativeButton(R.string.cancel, new app.dialogs.NoOpMapsDialogListener(this)).show();
            return;
        }
        android.location.LocationManager manager = (android.location.LocationManager) getSystemService(LOCATION_SERVICE);
        if (!manager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            new AlertDialog.Builder(this).setMessage(R.string.location_disabled)
                    .setPositiveButton(R.string.ok, new app.dialogs.LocationSettingsListener(this))
                    .setNegativeButton(R.string.cancel, new app.dialogs.NoOpMapsClickListener(this)).show();
            return;
        }
        android.location.Location location = manager.getLastKnownLocation(android.location.LocationManager.GPS_PROVIDER);
        if (location == null) {
            showMessage(getString(R.string.location_unknown));
            return;
        }
        locationReady = true;
        map.moveCamera(app.camera.CameraUpdates.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 17f));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                showMyLocation();
            } else {
                showMessage(getString(R.string.location_permission_denied));
            }
        }
    }

    /** A label with the saved value, or the marker label of a Marker row, under the feature. */
    private void drawValueLabel(Cursor row) {
        String type = row.getString(1);
        String coord = row.getString(2);
        boolean marker = type.equals("Marker");
        if (coord == null || coord.isEmpty() || !(marker || (type.equals("Point") && showPointValue)
                || (type.equals("Distance") && showLineValue) || (type.equals("Area") && showPolygonValue))) {
            return;
        }
        MarkerOptions options = new MarkerOptions();
        if (marker || type.equals("Point")) {
            String[] latLng = coord.split(",");
            options.position = new LatLng(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1]));
        } else {
            com.google.android.gms.maps.model.LatLngBounds.Builder bounds = com.google.android.gms.maps.model.LatLngBounds.builder();
            for (LatLng point : DisplayHelper.decodePath(coord)) {
                bounds.include(point);
            }
            options.position = bounds.build().getCenter();
        }
        options.title = !marker ? row.getString(3)
                : markerType.equals("name") ? row.getString(7) : markerType.equals("note") ? row.getString(4) : row.getString(0);
        map.addMarker(options);
    }

    // ----

    // ---- WMS overlays. ----

    // The WMS dialog: capabilities read, the chosen format, style and layer(s), and the request.
    public boolean wmsCapabilitiesLoaded;
    public String wmsFormat;
    public String wmsStyle;
    public String wmsLayer;
    public android.widget.Spinner wmsLayerSpinner;
    public android.widget.Spinner wmsStyleSpinner;
    public EditText wmsUrlInput;
    public final List<String> wmsLayerNames = new ArrayList<>();
    public final List<String> selectedWmsLayers = new ArrayList<>();
    public View checkboxDialogView;
    public config.LayerConfig wmsRequest;
    public boolean wmsSingleLayer;
    public float overlayOpacity = 1f;

    /** Opens the WMS dialog: base URL, "get capabilities", layer, style, format and opacity. */
    public boolean showWmsDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_wms, null);
        wmsCapabilitiesLoaded = false;
        wmsUrlInput = view.findViewById(R.id.wmsUrl);
        wmsUrlInput.setText(preferences.getString("wmsURLValue", ""));
        wmsLayerSpinner = view.findViewById(R.id.wmsLayer);
        wmsStyleSpinner = view.findViewById(R.id.wmsStyle);
        view.findViewById(R.id.wmsGetCapabilities).setOnClickListener(new WmsCapabilitiesClickListener(this, wmsUrlInput));
        android.widget.SeekBar opacity = view.findViewById(R.id.wmsOpacity);
        opacity.setProgress(Math.round(overlayOpacity * 100));
        opacity.setOnSeekBarChangeListener(new app.dialogs.OpacitySeekListener(this));
        new AlertDialog.Builder(this).setTitle(R.string.wms_layers).setView(view)
                .setPositiveButton(R.string.save, new app.dialogs.WmsUrlSaveListener(this, wmsUrlInput,
                        view.findViewById(R.id.wmsFormat), preferences.edit()))
                .setNegativeButton(R.string.cancel, null)
                // a new opacity shows on the overlay when the dialog closes
                .setOnDismissListener(dialog -> refreshView()).show();
        return true;
    }

    /** Runs the GetCapabilities request of the typed URL. */
    public static void retrieveWmsCapabilities(MapsActivity activity) {
        new WmsCapabilitiesClickListener(activity, activity.wmsUrlInput).onClick(null);
    }

    /** Asks which of the server's layers to show together. */
    public static void showMultipleLayers(MapsActivity activity) {
        activity.checkboxDialogView = activity.getLayoutInflater().inflate(R.layout.dialog_wms_layers, null);
        LinearLayout container = activity.checkboxDialogView.findViewById(R.id.checkbox_container);
        for (String name : activity.wmsLayerNames) {
            android.widget.CheckBox box = new android.widget.CheckBox(activity);
            box.setText(name);
            box.setChecked(activity.selectedWmsLayers.contains(name));
            container.addView(box);
        }
        new AlertDialog.Builder(activity).setTitle(R.string.wms_layers).setView(activity.checkboxDialogView)
                .setPositiveButton(R.string.ok, new app.dialogs.CheckedItemsListener(activity)).show();
    }

    /** Adds the saved WMS request as a tile overlay whose tiles come from the server. */
    private void drawWmsOverlay() {
        if (wmsRequest != null) {
            app.maps.model.TileOverlayOptions options = new app.maps.model.TileOverlayOptions();
            options.tileProvider = new core.TileProviderHolder(new wms.WmsLayerTileProvider(wmsRequest));
            options.transparency = 1f - overlayOpacity;
            map.addTileOverlay(options);
        }
    }

    /** Reads the server's capabilities in the background and fills the layer and style spinners. */
    public class WmsCapabilitiesTask {
        public final MapsActivity activity = MapsActivity.this;

        public void execute(String capabilitiesUrl) {
            new Thread(() -> {
                List<String> layers = new ArrayList<>();
                List<String> styles = new ArrayList<>();
                try (java.io.InputStream in = new java.net.URL(capabilitiesUrl).openStream()) {
                    org.xmlpull.v1.XmlPullParser parser = android.util.Xml.newPullParser();
                    parser.setInput(in, null);
                    Stack<String> tags = new Stack<>();
                    for (int event = parser.getEventType(); event != org.xmlpull.v1.XmlPullParser.END_DOCUMENT; event = parser.next()) {
                        if (event == org.xmlpull.v1.XmlPullParser.START_TAG) {
                            tags.push(parser.getName());
                        } else if (event == org.xmlpull.v1.XmlPullParser.END_TAG) {
                            tags.pop();
                        } else if (event == org.xmlpull.v1.XmlPullParser.TEXT && tags.size() > 1 && tags.peek().equals("Name")) {
                            String parent = tags.get(tags.size() - 2);
                            List<String> names = parent.equals("Layer") ? layers : parent.equals("Style") ? styles : null;
                            if (names != null && !names.contains(parser.getText().trim())) {
                                names.add(parser.getText().trim());
                            }
                        }
                    }
                } catch (Exception e) {
                    runOnUiThread(() -> showMessage(getString(R.string.wms_capabilities_failed)));
                    return;
                }
                runOnUiThread(() -> showCapabilities(layers, styles));
            }).start();
        }

        private void showCapabilities(List<String> layers, List<String> styles) {
            wmsLayerNames.clear();
            wmsLayerNames.addAll(layers);
            selectedWmsLayers.clear();
            layers.add("Show Multiple Layer");
            styles.add(0, "No Style");
            wmsLayerSpinner.setAdapter(new android.widget.ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, layers));
            wmsStyleSpinner.setAdapter(new android.widget.ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, styles));
            wmsLayerSpinner.setOnItemSelectedListener(new LayerSelectionListener(this));
            wmsCapabilitiesLoaded = true;
        }
    }

    // ----

    // ---- Purchases and ads. ----

    // ----

    // ---- Contours and elevation profile. ----

    // ----
}
