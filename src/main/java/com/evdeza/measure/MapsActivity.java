/*
 * Runs the main map screen: menu items and map taps feed a sketch of vertices, held in the shared
 * MeasureState stack, that is drawn as a red line or area and measured with SphericalUtil, and
 * saving writes it to measure_table. refreshView clears the map and redraws the sketch, the saved
 * measures and their value labels, the contour lines and the WMS overlay from the database.
 * featureIds and contourIds map each drawn handle back to its row, so taps open the right menu.
 * Editing, splitting, joining, smoothing and importing all read and write the same rows. Settings
 * come from the "myPref" preferences and are read in onCreate before the database opens and before
 * the map is requested.
 */
package com.evdeza.measure;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.SphericalUtil;
import com.google.maps.android.data.DataPolygon;
import com.google.maps.android.data.Feature;
import com.google.maps.android.data.LineString;
import com.google.maps.android.data.Point;
import com.google.maps.android.data.geojson.GeoJsonParser;
import com.google.maps.android.data.kml.KmlFeatures;
import com.google.maps.android.data.kml.KmlPlacemark;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.Polygon;

import app.camera.CameraUpdates;
import app.dialogs.DeleteAreaListener;
import app.dialogs.DeleteDataListener;
import app.dialogs.DeleteDistanceDataListener;
import app.dialogs.DeletePointDataListener;
import app.dialogs.DistanceThresholdListener;
import app.dialogs.ExitMapsListener;
import app.dialogs.ResetAndCloseListener;
import app.dialogs.MapsRefreshDialogListener;
import app.dialogs.MapsRefreshListener;
import app.dialogs.MeasureMenuListener;
import app.dialogs.CheckBoxListener;
import app.dialogs.ContourInfoClickListener;
import app.dialogs.ContourMenuClickListener;
import app.dialogs.ContourModeSelectListener;
import app.dialogs.ContourSettingsListener;
import app.dialogs.ContourUnitsDialogListener;
import app.dialogs.CoordinateUtils;
import app.dialogs.DialogViewFactory;
import app.dialogs.LineWidthResetListener;
import app.dialogs.MapsMenuClickListener;
import app.dialogs.MapsProgressSeekListener;
import app.dialogs.MeasureDatabaseHelper;
import app.dialogs.ResetFlagsListener;
import org.locationtech.jts.operation.polygonize.Polygonizer;

import app.dialogs.ActionDialogListener;
import app.dialogs.DeletePairListener;
import app.dialogs.DeleteTwoRecordsListener;
import app.dialogs.DeleteTypedDataListener;
import app.dialogs.MapsActionClickListener;
import app.dialogs.MeasureChoiceListener;
import app.dialogs.MeasureMenuClickListener;
import app.dialogs.NoOpCancelListener;
import app.dialogs.PointOrAreaListener;
import app.dialogs.PolylineMenuListener;
import app.dialogs.VertexEditListener;
import app.dialogs.MeasureState;
import app.dialogs.ResetDataListener;
import app.dialogs.SaveSmoothingListener;
import app.dialogs.ZoomToFitListener;
import app.maps.callbacks.CameraChangeListenerStub;
import app.maps.callbacks.OnMapClickListenerStub;
import app.maps.model.DelegateHandle;
import app.maps.model.MarkerOptions;
import app.maps.model.OverlayHandle;
import app.maps.model.PolygonOptions;
import app.maps.model.PolylineOptions;
import app.maps.model.RemoteFailureException;
import app.maps.standin.MapStandInView;
import app.utils.DisplayHelper;
import core.CameraChangeHolder;
import core.MapClickHolder;
import core.MapInstance;
import elevation.ElevationService;
import model.MarkerHandle;

/** The launcher screen: the map on which the user measures distances, areas and points. */
public class MapsActivity extends AppCompatActivity implements MapInstance.OnMapReadyCallback {
    // The active CRS, kept in "myPref" (CRSValue, isWKTValue, WKTValue).
    public static String crsCode = "EPSG:4326";
    /**
     * When true, the active CRS is the WKT text in customWktValue, and labels show "WKT" instead
     * of crsCode.
     */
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

    /**
     * Set in onMapReady and cleared in onDestroy.
     */
    public static boolean mapReady;
    /**
     * Set once showMyLocation has moved the camera to a known fix.
     */
    public static boolean locationReady;
    public static boolean settingsReady;
    public static boolean crsReady;
    public static boolean layersReady;
    public static boolean useWmsStyles;

    /**
     * Null until onMapReady. refreshView and the sketch drawing check for it; the other map calls
     * expect it to be set.
     */
    public MapInstance map;
    public MeasureDatabaseHelper databaseHelper;
    public SharedPreferences preferences;
    public View cursorView;
    public TextView coordinatesText;
    public TextView measurementText;
    /**
     * Uses the locale's grouping and decimal marks, capped at three fraction digits in onCreate;
     * every length and area read-out goes through it.
     */
    public final NumberFormat numberFormat = NumberFormat.getInstance(Locale.getDefault());

    // The camera target, kept by the camera handler; taps add it as a vertex.
    public double centerLatitude;
    public double centerLongitude;

    // The live sketch and its running length (MeasureState keeps both).
    public final Stack<LatLng> points = MeasureState.points;
    /**
     * A copy of MeasureState.totalDistance: addMeasurePoint copies it after each vertex, and undo
     * and clear set both together.
     */
    public double totalDistance;
    /**
     * False only for Point measures (applyMeasureType).
     */
    public boolean liveMeasure = true;
    /**
     * When set, addMeasurePoint clears the sketch before adding the next vertex; clearSketch
     * resets it.
     */
    public boolean measureFinished;
    /**
     * One of "Distance", "Area" or "Point", the same strings that are stored in the TYPE column.
     */
    public String measureType = "Distance";
    // 0 m, 1 km, 2 mi, 3 NM, 4 yd, 5 ft
    public int distanceUnit;
    // 0 m², 1 km², 2 ha, 3 acre, 4 ft², 5 mi²
    public int areaUnit;
    public boolean showCoordinates = true;
    // 0 DD, 1 DMS, 2 DDM, 3 UTM, 4 UTM through CoordinateUtils
    public int coordinateFormat;
    /**
     * The name field of the latest save dialog, kept as a field so code outside the dialog can
     * read what was typed.
     */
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

    /**
     * The drawn sketch overlays. At most one of the two exists, because each draw removes both
     * first.
     */
    private OverlayHandle sketchLine;
    private DelegateHandle sketchArea;
    /**
     * Markers of the sketch vertices in point order, so the index of a tapped marker is its vertex
     * number minus one.
     */
    private final List<MarkerHandle> vertexMarkers = new ArrayList<>();
    // Saved features on the map, by handle, to their row id.
    public final Map<Object, String> featureIds = new HashMap<>();

    /** Preview overlays of the shape tools; clearing also removes them from the map. */
    public static class ShapePreview extends ArrayList<OverlayHandle> {
        @Override
        public void clear() {
            // Removes each preview overlay from the map before forgetting it, so finishShape's
            // clear also erases the magenta preview.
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
        // For example, 1234.5678 m shows as 1,234.568 m in an English locale.
        numberFormat.setMaximumFractionDigits(3);
        // Mode 0 is MODE_PRIVATE.
        preferences = getSharedPreferences("myPref", 0);
        // Settings are read before the database opens and before the map is requested, so the unit
        // and style fields are ready for the first draw.
        readSettings();
        databaseHelper = new MeasureDatabaseHelper(this);
        // points and MeasureState.totalDistance are static members of MeasureState and outlive
        // this activity. Clearing them keeps a new screen from inheriting an old sketch.
        points.clear();
        MeasureState.totalDistance = 0.0;
        ((MapStandInView) findViewById(R.id.map)).getMapAsync(this);
        startPurchasesAndAds();
    }

    /** Reads the saved settings that the dialogs write into "myPref". */
    public void readSettings() {
        // The current crsCode is the default, so a missing key keeps the built-in EPSG:4326 or
        // whatever value is already set.
        crsCode = preferences.getString("CRSValue", crsCode);
        useCustomPrj = preferences.getBoolean("isWKTValue", false);
        customWktValue = preferences.getString("WKTValue", "");
        isCRSLoaded = preferences.getBoolean("isCRSLoadedValue", false);
        featureIdStyle = preferences.getString("featureIDStyleValue", "id");
        readContourSettings();
        // A missing or empty colour keeps the current polygonFillColor through parseArgb's
        // fallback.
        polygonColorValue = preferences.getString("featurePolygonDefaultColorValue", null);
        polygonFillColor = parseArgb(polygonColorValue, polygonFillColor);
        readMapSettings();
    }

    @Override
    public void onMapReady(MapInstance googleMap) {
        map = googleMap;
        mapReady = true;
        // Taps and camera moves reach this activity through holder wrappers around the nested
        // handler classes.
        map.setOnMapClickListener(new MapClickHolder(new MapClickHandler(this)));
        map.setOnCameraChangeListener(new CameraChangeHolder(new CameraChangeHandler(this)));
        // The click listeners are registered once per map; later redraws only refill the handle
        // maps that the listeners read.
        registerFeatureClicks();
        // Now that map is set, refreshMap clears the sketch and draws every saved measure.
        refreshMap();
        applyMapType();
    }

    @Override
    protected void onDestroy() {
        endPurchasesAndAds();
        // Closed here, so nothing may use databaseHelper after destroy.
        databaseHelper.close();
        // mapReady is static and would otherwise stay true after this map is gone.
        mapReady = false;
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without a Uri are dropped before any request code is
        // examined.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // 113 is the open-file request from the menu. Its document Uri goes to a menu that asks
        // how to use the file.
        if (requestCode == 113) {
            new AlertDialog.Builder(this).setItems(R.array.menu_array_open_file, new MeasureChoiceListener(this, data.getData().toString())).show();
        } else {
            // Every other code goes to writeExport, which ignores codes that are not exports.
            writeExport(this, requestCode, data);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_maps, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_distance || id == R.id.action_area || id == R.id.action_point) {
            // Switching the measure type discards the current sketch before the new type is
            // applied.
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
        } else if (id == R.id.action_go_to) {
            showGoToCoordinateDialog();
        } else if (id == R.id.action_crs) {
            startActivity(new android.content.Intent(this, ListCRSActivity.class));
        } else if (id == R.id.action_list) {
            startActivity(new android.content.Intent(this, ListActivity.class));
        } else if (id == R.id.action_open_file) {
            startActivityForResult(new android.content.Intent(android.content.Intent.ACTION_OPEN_DOCUMENT)
                    .addCategory(android.content.Intent.CATEGORY_OPENABLE).setType("*/*"), 113);
        } else if (id == R.id.action_length_units) {
            showLengthUnitsDialog();
        } else if (id == R.id.action_area_units) {
            showAreaUnitsDialog();
        } else if (id == R.id.action_export) {
            showExportMenu(this, new app.dialogs.ExportChoiceListener(this));
        } else if (id == R.id.action_premium) {
            showPremiumDialog();
        } else if (id == R.id.action_wms) {
            showWmsDialog();
        } else if (!onSettingsItemSelected(id) && !pointSetsItemSelected(id) && !contourMenuItem(id)) {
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
        // While a vertex edit, shift or transform is armed, the tap finishes that edit instead of
        // adding a vertex.
        if (vertexEditing || featureShifting || featureTransforming) {
            finishFeatureEdit(latLng);
            return;
        }
        // After a finished measure, and for Point measures, which hold one vertex, the old sketch
        // is cleared so the tap starts a new one.
        if (measureFinished || measureType.equals("Point")) {
            clearSketch();
        }
        // The running length lives in MeasureState, and totalDistance copies it right after the
        // add.
        MeasureState.addPoint(latLng);
        totalDistance = MeasureState.totalDistance;
        drawSketch();
        updateVertexMarkers();
        measurementText.setText(currentMeasurement());
    }

    public void undoLastPoint() {
        if (!points.isEmpty()) {
            points.pop();
            // Recomputes the whole path length instead of subtracting the last leg, keeping both
            // totals in step. For example, popping C from A-B-C leaves the length of A-B.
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
        // Clearing also ends edit mode, so a later save inserts a new row instead of overwriting
        // editId.
        isEditing = false;
        removeSketchOverlays();
        updateVertexMarkers();
        measurementText.setText("");
    }

    private void removeSketchOverlays() {
        // Handles are set to null after removal, so a second call does nothing.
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
        // An area needs three vertices to form a polygon. With fewer it is drawn as a line, which
        // in turn needs two.
        if (measureType.equals("Area") && points.size() > 2) {
            drawArea();
        } else {
            drawLine();
        }
    }

    /** Draws the sketch as a line through points. */
    public void drawLine() {
        removeSketchOverlays();
        // Nothing is drawn before the map is ready or for a single vertex.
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
            // An alpha of 0x40 gives red at about 25% opacity.
            options.fillColor = 0x40FF0000;
            sketchArea = map.addPolygon(options);
        }
        // computeArea treats the path as closed, so points needs no repeated first vertex.
        measurementText.setText(formatArea(SphericalUtil.computeArea(points)));
    }

    /** One marker on each fixed vertex of the sketch. */
    public void updateVertexMarkers() {
        // Every old marker is removed before one is added per vertex, so the markers stay
        // index-aligned with points for the marker-click handler.
        for (MarkerHandle marker : vertexMarkers) {
            marker.remove();
        }
        vertexMarkers.clear();
        // Without a map the list stays empty.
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
        // A Point shows its last vertex as "lat,lng", the same text that is saved in COORD.
        if (measureType.equals("Point")) {
            return pointText(points.peek());
        }
        if (measureType.equals("Area")) {
            return formatArea(SphericalUtil.computeArea(points));
        }
        // Lines use the running totalDistance instead of recomputing the path.
        return formatLength(totalDistance);
    }

    private static String pointText(LatLng point) {
        // Double concatenation always uses '.' as the decimal mark, whatever the locale, so
        // pointOf can split and parse the text back.
        return point.latitude + "," + point.longitude;
    }

    private static final String[] LENGTH_UNITS = {"m", "km", "mi", "NM", "yd", "ft"};
    /**
     * Multipliers from metres, index-aligned with LENGTH_UNITS and with distanceUnit. For example,
     * 1500 m with unit 1 gives 1.5 km.
     */
    private static final double[] LENGTH_FACTORS = {1.0, 0.001, 0.000621371192, 0.000539956803, 1.0936133, 3.280839895};
    private static final String[] AREA_UNITS = {"m\u00b2", "km\u00b2", "ha", "acre", "ft\u00b2", "mi\u00b2"};
    /**
     * Multipliers from square metres, index-aligned with AREA_UNITS and with areaUnit. For
     * example, 20000 m² with unit 2 gives 2 ha.
     */
    private static final double[] AREA_FACTORS = {1.0, 1e-6, 1e-4, 1.0 / 4046.8564224, 1.0 / 0.09290304, 1.0 / 2589988.110336};

    public String formatLength(double metres) {
        // distanceUnit indexes both tables, so it has to stay within 0..5.
        return numberFormat.format(metres * LENGTH_FACTORS[distanceUnit]) + " " + LENGTH_UNITS[distanceUnit];
    }

    public String formatArea(double squareMetres) {
        return numberFormat.format(squareMetres * AREA_FACTORS[areaUnit]) + " " + AREA_UNITS[areaUnit];
    }

    public void showLengthUnitsDialog() {
        new AlertDialog.Builder(this).setTitle(R.string.units)
                .setSingleChoiceItems(LENGTH_UNITS, distanceUnit, (dialog, which) -> {
                    // The choice is applied, saved under distanceUnitValue (which readMapSettings
                    // reads back) and shown in the read-out before the dialog closes.
                    distanceUnit = which;
                    preferences.edit().putInt("distanceUnitValue", which).apply();
                    measurementText.setText(currentMeasurement());
                    dialog.dismiss();
                }).show();
    }

    public void showAreaUnitsDialog() {
        new AlertDialog.Builder(this).setTitle(R.string.units)
                .setSingleChoiceItems(AREA_UNITS, areaUnit, (dialog, which) -> {
                    // Same flow as the length units, saved under areaUnitValue.
                    areaUnit = which;
                    preferences.edit().putInt("areaUnitValue", which).apply();
                    measurementText.setText(currentMeasurement());
                    dialog.dismiss();
                }).show();
    }

    /** Asks for a name and a note, then saves the sketch. */
    public void showSaveDialog() {
        // A save needs at least one vertex, two for a line and three for an area. For example, a
        // two-vertex Area is refused with save_failed.
        if (points.isEmpty() || (measureType.equals("Distance") && points.size() < 2)
                || (measureType.equals("Area") && points.size() < 3)) {
            showMessage(getString(R.string.save_failed));
            return;
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The name field is also kept in nameInput, while the note field stays local to the
        // button's lambda.
        nameInput = new EditText(this);
        nameInput.setHint(R.string.name);
        EditText noteInput = new EditText(this);
        noteInput.setHint(R.string.note);
        // When a loaded feature is being edited, its old note is prefilled.
        noteInput.setText(isEditing ? editNote : "");
        layout.addView(nameInput);
        layout.addView(noteInput);
        new AlertDialog.Builder(this).setTitle(R.string.save).setView(layout)
                .setPositiveButton(R.string.save, (dialog, which) ->
                        saveMeasurement(nameInput.getText().toString(), noteInput.getText().toString()))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /** Saves the sketch into measure_table and redraws the map with it. */
    public void saveMeasurement(String name, String note) {
        // Points are stored as "lat,lng" of the last vertex; lines and areas as an encoded path.
        String coord = measureType.equals("Point") ? pointText(points.peek()) : DisplayHelper.format(points);
        // In edit mode the existing row editId gets the new type, geometry, value and note. Its
        // name changes only when one was typed.
        if (isEditing) {
            isEditing = false;
            // currentMeasurement is evaluated before refreshMap clears the sketch, so the saved
            // value matches the saved geometry.
            databaseHelper.updateMeasure(editId, measureType, coord, currentMeasurement(), note);
            if (!name.isEmpty()) {
                databaseHelper.updateName(editId, name);
            }
            showMessage(getString(R.string.data_updated));
            measureFinished = true;
            refreshMap();
        } else if (databaseHelper.insertMeasure(measureType, coord, currentMeasurement(), note, name)) {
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
        // map.clear removes every overlay at once, so the old handles are dropped here rather than
        // removed one by one.
        map.clear();
        sketchLine = null;
        sketchArea = null;
        vertexMarkers.clear();
        featureIds.clear();
        // Redrawn in this order: the sketch and its markers, then each saved row, then the
        // contours and the WMS overlay.
        drawSketch();
        updateVertexMarkers();
        try (Cursor cursor = databaseHelper.getAllMeasures()) {
            while (cursor.moveToNext()) {
                // Each row gets a value label (when its kind is shown) and its feature.
                drawValueLabel(cursor);
                drawFeature(cursor);
            }
        }
        drawContourLines();
        drawWmsOverlay();
    }

    /**
     * Reads column 0 (id), 1 (type), 2 (COORD), 5 (colour) and 9 (line width). Rows whose COORD is
     * null or empty draw nothing.
     */
    private void drawFeature(Cursor row) {
        String id = row.getString(0);
        String type = row.getString(1);
        String coord = row.getString(2);
        if (coord == null || coord.isEmpty()) {
            return;
        }
        if (type.equals("Area")) {
            PolygonOptions options = new PolygonOptions().addPoints(DisplayHelper.decodePath(coord));
            // Areas use the row's colour or, when none is stored, the default fill from the
            // settings.
            options.fillColor = parseArgb(row.getString(5), polygonFillColor);
            options.strokeColor = Color.BLACK;
            options.strokeWidth = 3f;
            options.clickable = true;
            // Each handle is mapped to its row id, so the click listeners can find the row.
            featureIds.put(map.addPolygon(options), id);
        } else if (type.equals("Distance")) {
            PolylineOptions options = new PolylineOptions().addAll(DisplayHelper.decodePath(coord));
            // A null width column gives 5 px; a stored width is parsed from its text.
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
        // Any style other than name, note or value, including the default "id", shows the id
        // column.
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
        // Expects four comma-separated integers in A,R,G,B order; for example, "64,255,0,0" gives
        // red at about a quarter opacity. Null or empty text gives fallback. Text that is not in
        // this form throws NumberFormatException or ArrayIndexOutOfBoundsException.
        if (argb == null || argb.isEmpty()) {
            return fallback;
        }
        String[] parts = argb.split(",");
        return Color.argb(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
                Integer.parseInt(parts[2].trim()), Integer.parseInt(parts[3].trim()));
    }

    /** Starts a shape tool anchored at the map centre; a tap finishes it. */
    public void startShape(boolean circle, boolean rectangle, boolean line) {
        // Starting a shape discards the current sketch.
        clearSketch();
        // The menu passes exactly one true flag, so exactly one shape mode is set.
        shapeMode = circle;
        closedShapeMode = rectangle;
        openShapeMode = line;
        shapeOpen = false;
        // The anchor is the current camera target kept in centerLatitude and centerLongitude, not
        // a tapped point.
        shapeStart = new LatLng(centerLatitude, centerLongitude);
        shapePoints.clear();
        shapePoints.add(shapeStart);
    }

    /**
     * The circle is centred on start, and its radius is the distance from start to current.
     */
    public void drawShapePreview(LatLng start, LatLng current) {
        previewLine(circlePoints(start, current));
    }

    /**
     * start and current are opposite corners of a rectangle whose sides follow lines of latitude
     * and longitude.
     */
    public void drawClosedShapePreview(LatLng start, LatLng current) {
        previewLine(rectanglePoints(start, current));
    }

    public void drawOpenShapePreview(LatLng start, LatLng current) {
        List<LatLng> line = new ArrayList<>();
        line.add(start);
        line.add(current);
        previewLine(line);
    }

    /**
     * Each preview goes into shapePreview so that ShapePreview.clear can remove it later; previews
     * pile up until then.
     */
    private void previewLine(List<LatLng> path) {
        PolylineOptions options = new PolylineOptions().addAll(path);
        options.color = Color.MAGENTA;
        options.width = 3f;
        shapePreview.add(map.addPolyline(options));
    }

    private static List<LatLng> circlePoints(LatLng centre, LatLng edge) {
        // Headings 0, 10, ..., 360 give 37 points. The 360° point lands where the 0° point is,
        // closing the ring.
        double radius = SphericalUtil.computeDistanceBetween(centre, edge);
        List<LatLng> ring = new ArrayList<>();
        for (int heading = 0; heading <= 360; heading += 10) {
            ring.add(SphericalUtil.computeOffset(centre, radius, heading));
        }
        return ring;
    }

    private static List<LatLng> rectanglePoints(LatLng a, LatLng b) {
        List<LatLng> ring = new ArrayList<>();
        // Five points: the four corners in order, then a again to close the ring. For example, a
        // (0,0) and b (1,2) give (0,0), (0,2), (1,2), (1,0), (0,0).
        ring.add(a);
        ring.add(new LatLng(a.latitude, b.longitude));
        ring.add(b);
        ring.add(new LatLng(b.latitude, a.longitude));
        ring.add(a);
        return ring;
    }

    /** Ends the shape tool at the map centre: a closed shape becomes an area, an open one a line. */
    public static void finishShape(MapsActivity activity, boolean closed) {
        // The shape ends at the current camera target, just as startShape anchored it there.
        LatLng end = new LatLng(activity.centerLatitude, activity.centerLongitude);
        // Line mode gives the two endpoints; otherwise circle mode gives the 37-point ring and
        // rectangle mode the 5-point ring.
        List<LatLng> shape = activity.openShapeMode ? java.util.Arrays.asList(activity.shapeStart, end)
                : activity.shapeMode ? circlePoints(activity.shapeStart, end) : rectanglePoints(activity.shapeStart, end);
        // subList drops the repeated last point, leaving 36 circle or 4 rectangle vertices.
        if (closed) {
            // the ring's closing vertex is implied by the area
            shape = shape.subList(0, shape.size() - 1);
        }
        // The tool flags, anchor list and preview are cleared before the shape becomes the sketch.
        activity.shapeMode = activity.closedShapeMode = activity.openShapeMode = false;
        activity.shapePoints.clear();
        activity.shapePreview.clear();
        // clearSketch runs before measureType is set, and each addMeasurePoint then draws and
        // measures the growing sketch; a closed shape shows as an area from its third vertex.
        activity.clearSketch();
        activity.measureType = closed ? "Area" : "Distance";
        for (LatLng point : shape) {
            activity.addMeasurePoint(point);
        }
    }

    // Saved shapes: menus, editing and geometry tools.

    // Read into an unused local by the feature menus.
    public static String notesSuffix = "";
    // Default fill of areas: "A,R,G,B" (featurePolygonDefaultColorValue) and as an int.
    public String polygonColorValue;
    /**
     * The default fill of areas without their own colour; readSettings replaces it when a colour
     * is saved. An alpha of 0x55 is about one third opaque.
     */
    public int polygonFillColor = 0x5500FF00;
    // Vertex edit, shift and transform of a saved feature, finished by the next tap.
    public boolean vertexEditing;
    /**
     * Together with vertexEditing: true moves the nearest vertex, false inserts the new point
     * after it.
     */
    public boolean vertexEditingPrimary;
    public boolean featureShifting;
    public boolean featureTransforming;
    /**
     * The row that finishFeatureEdit rewrites.
     */
    public String editingFeatureId;
    /**
     * Where the edit started, set by the start methods and compared with each vertex.
     */
    private LatLng editAnchor;
    // Split and join wait for the next tapped line.
    public boolean splitMode;
    public String splitTargetId;
    public boolean isJoining;
    public String joinSourceId;
    // An imported point saved as a Point measure.
    public String pointDescription;
    public String featureName;
    public String pointCoordinates;

    private void registerFeatureClicks() {
        // An imported polygon gets its file menu. A polygon that is a saved area gets the feature
        // menu with area true.
        map.setOnPolygonClickListener(polygon -> {
            showImportedFeatureMenu(polygon);
            String id = featureIds.get(polygon);
            if (id != null) {
                showFeatureMenu(id, true);
            }
        });
        map.setOnPolylineClickListener(polyline -> {
            // Contour lines are checked first, and a contour consumes the tap.
            if (contourClicked(polyline)) {
                return;
            }
            String id = featureIds.get(polyline);
            // A line that is not a saved feature can only be an imported one.
            if (id == null) {
                showImportedFeatureMenu(polyline);
                return;
            }
            // A pending split or join uses the tapped saved line as its cutting line or its second
            // line; otherwise the line's menu opens.
            if (splitMode) {
                splitFeature(splitTargetId, id);
            } else if (isJoining) {
                joinLines(joinSourceId, id);
            } else {
                showFeatureMenu(id, false);
            }
        });
        map.setOnMarkerClickListener(marker -> {
            // A tapped sketch vertex opens the vertex menu. Its index plus 1 is the 1-based vertex
            // number in the title and in VertexEditListener.
            int vertex = vertexMarkers.indexOf(marker);
            if (vertex >= 0) {
                new AlertDialog.Builder(this).setTitle(getString(R.string.vertex) + (vertex + 1))
                        .setItems(R.array.menu_array_vertex, new VertexEditListener(this, String.valueOf(vertex + 1)))
                        .show();
                return true;
            }
            // Otherwise saved markers are tried first, then imported ones. The result is false
            // when neither claims the marker.
            return showMarkerMenu(marker) || showImportedFeatureMenu(marker);
        });
    }

    /** The tapped area's or line's menu: details, editing, geometry and GIS tools, list, delete. */
    public void showFeatureMenu(String id, boolean area) {
        try (Cursor row = databaseHelper.getMeasureById(id)) {
            // A row that no longer exists opens no menu.
            if (!row.moveToFirst()) {
                return;
            }
            String name = row.getString(7);
            String note = row.getString(4);
            // The title is the feature_id text and the id, then the name in parentheses when one
            // is set; for example, id 12 named Field ends in "12 (Field)".
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.feature_id) + id + (name == null || name.isEmpty() ? "" : " (" + name + ")"));
            // Areas and lines share the item array but have separate listeners; lines also pass
            // their width column 9.
            builder.setItems(R.array.menu_array_measure_on_feature_click, area
                    ? new MeasureMenuClickListener(this, id, note, name, 0)
                    : new PolylineMenuListener(this, id, note, name, row.getString(9), 0));
            builder.show();
        }
    }

    /** Loads a saved area or line into the sketch; saving then writes back to its row. */
    public void editFeatureGeometry(String id, boolean isArea) {
        try (Cursor row = databaseHelper.getMeasureById(id)) {
            if (!row.moveToFirst()) {
                return;
            }
            // The sketch is refilled point by point through addMeasurePoint, so it is drawn and
            // measured like a hand-drawn one.
            clearSketch();
            measureType = isArea ? "Area" : "Distance";
            for (LatLng point : DisplayHelper.decodePath(row.getString(2))) {
                addMeasurePoint(point);
            }
            // The edit state is set after the points are added, since any clearSketch during the
            // adding would reset isEditing.
            isEditing = true;
            editId = id;
            editType = measureType;
            // The old note is kept so that the save dialog and clearMeasurement can reuse it.
            editNote = row.getString(4);
        }
    }

    /** Saves the pending sketch as a new measure (or back to the row being edited), then clears it. */
    public void clearMeasurement() {
        // Saves only a complete sketch: more than 2 vertices for an area, more than 1 for a line,
        // at least 1 for a point. Anything less is simply cleared.
        if (points.size() > (measureType.equals("Area") ? 2 : measureType.equals("Distance") ? 1 : 0)) {
            saveMeasurement("", editNote == null ? "" : editNote);
        }
        clearSketch();
    }

    public void editFeatureField(String id, String current) {
        editText(id, current, R.string.name, true);
    }

    public void editFeatureRecord(String id, String current, String table) {
        editText(id, current, R.string.create_edit_note, false);
    }

    /**
     * Shared by name and note editing; name selects which column receives the text.
     */
    private void editText(String id, String current, int title, boolean name) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(title);
        EditText text = DialogViewFactory.inflateIntoDialog(this, R.layout.update_note, null, builder).findViewById(R.id.editTextNote);
        text.setText(current);
        builder.setPositiveButton(R.string.save, (dialog, which) -> {
            String value = text.getText().toString();
            // The toast shows only on success, but the map is refreshed either way.
            if (name ? databaseHelper.updateName(id, value) : databaseHelper.updateNote(id, value)) {
                showMessage(getString(R.string.data_updated));
            }
            refreshMap();
        }).setNegativeButton(R.string.cancel, null).show();
    }

    /** The feature menus' item 4 opens the saved list. */
    public void handleFeatureMenuOption() {
        startActivity(new android.content.Intent(this, ListActivity.class));
    }

    public void confirmDeleteFeature(String id) {
        new AlertDialog.Builder(this).setTitle(R.string.confirmation)
                .setMessage(R.string.are_you_sure_to_permanently_delete_this_object)
                .setPositiveButton(R.string.yes, new DeleteTypedDataListener(this, id))
                .setNegativeButton(R.string.cancel, new NoOpCancelListener(this)).show();
    }

    /** Shares the feature's name, type, value and coordinates as text. */
    public void exportFeature(String id) {
        try (Cursor row = databaseHelper.getMeasureById(id)) {
            if (row.moveToFirst()) {
                // The shared text is the name on one line, then the type and value, then the
                // decoded vertex list's toString.
                android.content.Intent send = new android.content.Intent(android.content.Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(android.content.Intent.EXTRA_TEXT, row.getString(7) + "\n" + row.getString(1) + ": "
                                + row.getString(3) + "\n" + getString(R.string.coordinates) + ": " + DisplayHelper.decodePath(row.getString(2)));
                // createChooser lets the user pick the app that receives the text.
                startActivity(android.content.Intent.createChooser(send, getString(R.string.share)));
            }
        }
    }

    public void showLineWidthDialog(String id, int width) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(R.string.change_line_width);
        android.widget.SeekBar seekBar = DialogViewFactory.inflateIntoDialog(this, R.layout.custom_dialog_linewidth, null, builder)
                .findViewById(R.id.simpleSeekBar);
        // The bar starts at the current width, and saving stores at least 1; for example, a bar at
        // 0 saves "1".
        seekBar.setProgress(width);
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            databaseHelper.updateWidth(id, String.valueOf(Math.max(1, seekBar.getProgress())));
            refreshMap();
        }).setNegativeButton(R.string.cancel, null).show();
    }

    public void startVertexEdit(String id, LatLng cursor) {
        // Only the anchor is stored here. finishFeatureEdit reads it together with the mode flags
        // and editingFeatureId on the next tap.
        editAnchor = cursor;
    }

    public void startFeatureShift(String id, LatLng cursor) {
        editAnchor = cursor;
    }

    public void startFeatureTransform(String id, LatLng cursor) {
        editAnchor = cursor;
    }

    /**
     * Finishes a vertex edit, shift or transform at the tapped centre: moving moves the vertex
     * nearest to the start, inserting adds the point after it, shifting moves every vertex by the
     * same offset, and transforming rotates and scales about the mean vertex so that the start
     * reaches the point.
     */
    private void finishFeatureEdit(LatLng target) {
        // The mode flags are read and then cleared before the database work, so even a missing row
        // ends the edit.
        boolean move = vertexEditing && vertexEditingPrimary;
        boolean insert = vertexEditing && !vertexEditingPrimary;
        boolean shift = featureShifting;
        vertexEditing = featureShifting = featureTransforming = false;
        try (Cursor row = databaseHelper.getMeasureById(editingFeatureId)) {
            if (!row.moveToFirst()) {
                return;
            }
            List<LatLng> path = new ArrayList<>(DisplayHelper.decodePath(row.getString(2)));
            // One pass finds the vertex nearest the anchor and the mean vertex; the mean adds each
            // coordinate divided by the count, e.g. longitudes 0 and 2 give centreLng 1.
            int nearest = 0;
            double centreLat = 0;
            double centreLng = 0;
            for (int i = 0; i < path.size(); i++) {
                // A strict < keeps the first of two equally near vertices.
                if (SphericalUtil.computeDistanceBetween(path.get(i), editAnchor) < SphericalUtil.computeDistanceBetween(path.get(nearest), editAnchor)) {
                    nearest = i;
                }
                centreLat += path.get(i).latitude / path.size();
                centreLng += path.get(i).longitude / path.size();
            }
            if (move) {
                path.set(nearest, target);
            } else if (insert) {
                // The point goes right after the nearest vertex; after a line's last vertex it is
                // appended at the end.
                path.add(nearest + 1, target);
            } else {
                // as complex numbers about the centre: point * (target / anchor)
                double ax = editAnchor.longitude - centreLng;
                double ay = editAnchor.latitude - centreLat;
                double tx = target.longitude - centreLng;
                double ty = target.latitude - centreLat;
                // norm is the anchor's squared length. (re, im) is target / anchor, computed as
                // target times the conjugate of anchor divided by norm. For example, anchor (1, 0)
                // and target (0, 2) give re 0 and im 2: a quarter turn and a doubling.
                double norm = ax * ax + ay * ay;
                // An anchor on the centre (norm 0) gives the factor 1, leaving the shape unchanged
                // instead of dividing by zero.
                double re = norm == 0 ? 1 : (tx * ax + ty * ay) / norm;
                double im = norm == 0 ? 0 : (ty * ax - tx * ay) / norm;
                for (int i = 0; i < path.size(); i++) {
                    double x = path.get(i).longitude - centreLng;
                    double y = path.get(i).latitude - centreLat;
                    // x is longitude and y latitude. Shift adds the anchor-to-target offset to
                    // every vertex; for example, anchor (10, 20) and target (11, 22) move each
                    // vertex 1 in latitude and 2 in longitude. Transform multiplies each vertex,
                    // as a complex number about the centre, by (re, im).
                    path.set(i, shift
                            ? new LatLng(path.get(i).latitude + ty - ay, path.get(i).longitude + tx - ax)
                            : new LatLng(centreLat + x * im + y * re, centreLng + x * re - y * im));
                }
            }
            String type = row.getString(1);
            // The row keeps its type and note; its geometry and value are rewritten, with area or
            // length chosen by the type.
            databaseHelper.updateMeasure(editingFeatureId, type, DisplayHelper.format(path), type.equals("Area")
                    ? formatArea(SphericalUtil.computeArea(path)) : formatLength(SphericalUtil.computeLength(path)), row.getString(4));
        }
        refreshMap();
    }

    /** Splits the saved area or line targetId by the tapped line, saving each part as a new row. */
    private void splitFeature(String targetId, String lineId) {
        // Split mode ends with the first tap, whether or not the split succeeds.
        splitMode = false;
        try (Cursor target = databaseHelper.getMeasureById(targetId); Cursor line = databaseHelper.getMeasureById(lineId)) {
            // A line cannot split itself. A missing row returns before the refresh and the prompt.
            if (targetId.equals(lineId) || !target.moveToFirst() || !line.moveToFirst()) {
                return;
            }
            String type = target.getString(1);
            Geometry shape = jtsGeometry(DisplayHelper.decodePath(target.getString(2)), type.equals("Area"));
            // Uniting the area's boundary, or the line itself, with the cutting line nodes them at
            // every crossing, so each piece ends where the lines meet.
            Geometry noded = (type.equals("Area") ? shape.getBoundary() : shape).union(jtsGeometry(DisplayHelper.decodePath(line.getString(2)), false));
            List<Geometry> parts = new ArrayList<>();
            if (type.equals("Area")) {
                // Polygonizer rebuilds every face bounded by the noded lines. Faces whose interior
                // point lies outside the original area are dropped.
                Polygonizer polygonizer = new Polygonizer();
                polygonizer.add(noded);
                for (Object part : polygonizer.getPolygons()) {
                    if (shape.contains(((Geometry) part).getInteriorPoint())) {
                        parts.add((Geometry) part);
                    }
                }
            } else {
                for (int i = 0; i < noded.getNumGeometries(); i++) {
                    // For lines, only the noded pieces that lie on the original line are kept. The
                    // 1e-9 buffer absorbs rounding at the new nodes, and pieces of the cutting
                    // line fail the test.
                    if (shape.buffer(1e-9).covers(noded.getGeometryN(i))) {
                        parts.add(noded.getGeometryN(i));
                    }
                }
            }
            for (Geometry part : parts) {
                List<LatLng> path = new ArrayList<>();
                for (Coordinate c : part.getCoordinates()) {
                    // JTS x is longitude and y latitude, as in jtsGeometry.
                    path.add(new LatLng(c.y, c.x));
                }
                if (type.equals("Area")) {
                    // JTS rings repeat their first vertex and stored areas do not, so the last
                    // vertex is removed.
                    path.remove(path.size() - 1);
                }
                // Each part becomes a new row with the target's note and name. The original rows
                // remain until the prompt below deletes them.
                databaseHelper.insertMeasure(type, DisplayHelper.format(path), type.equals("Area")
                        ? formatArea(SphericalUtil.computeArea(path)) : formatLength(SphericalUtil.computeLength(path)),
                        target.getString(4), target.getString(7));
            }
        }
        // The refresh runs after both cursors are closed. Answering yes deletes both the split
        // feature and the cutting line.
        refreshMap();
        new AlertDialog.Builder(this).setTitle(R.string.confirmation).setMessage(R.string.delete_the_split_feature_and_line)
                .setPositiveButton(R.string.yes, new DeleteTwoRecordsListener(this, targetId, lineId))
                .setNegativeButton(R.string.no, null).show();
    }

    /** Joins the line firstId and the tapped line into a new line row. */
    private void joinLines(String firstId, String secondId) {
        // Join mode ends with the first tap, whether or not the join succeeds.
        isJoining = false;
        try (Cursor first = databaseHelper.getMeasureById(firstId); Cursor second = databaseHelper.getMeasureById(secondId)) {
            if (firstId.equals(secondId) || !first.moveToFirst() || !second.moveToFirst()) {
                return;
            }
            List<LatLng> joined = new ArrayList<>(DisplayHelper.decodePath(first.getString(2)));
            List<LatLng> next = new ArrayList<>(DisplayHelper.decodePath(second.getString(2)));
            LatLng end = joined.get(joined.size() - 1);
            // When the second line's far end is nearer to the first line's end than its start, the
            // second line is reversed so the join runs on. For example, A→B and C→B′ with B′ near
            // B become A…B, B′…C.
            if (SphericalUtil.computeDistanceBetween(end, next.get(next.size() - 1)) < SphericalUtil.computeDistanceBetween(end, next.get(0))) {
                java.util.Collections.reverse(next);
            }
            // The first line's end and the second line's start are both kept and joined by a
            // straight segment.
            joined.addAll(next);
            // The result is a new Distance row with the first line's note and name; the originals
            // remain until the prompt.
            databaseHelper.insertMeasure("Distance", DisplayHelper.format(joined), formatLength(SphericalUtil.computeLength(joined)),
                    first.getString(4), first.getString(7));
        }
        refreshMap();
        new AlertDialog.Builder(this).setTitle(R.string.confirmation).setMessage(R.string.delete_the_joined_lines)
                .setPositiveButton(R.string.yes, new DeletePairListener(this, firstId, secondId))
                .setNegativeButton(R.string.no, null).show();
    }

    private static Geometry jtsGeometry(List<LatLng> path, boolean area) {
        List<Coordinate> coordinates = new ArrayList<>();
        for (LatLng point : path) {
            coordinates.add(new Coordinate(point.longitude, point.latitude));
        }
        if (area) {
            // JTS polygon rings must be closed, so areas get their first point appended.
            coordinates.add(coordinates.get(0));
            return new GeometryFactory().createPolygon(coordinates.toArray(new Coordinate[0]));
        }
        return new GeometryFactory().createLineString(coordinates.toArray(new Coordinate[0]));
    }

    // Features of an opened KML or GeoJSON file drawn on the map, by handle.
    private final Map<Object, Feature> importedFeatures = new HashMap<>();

    /** Reads the features of a KML or GeoJSON file (a content or file Uri). */
    private List<Feature> readFeatures(String source) {
        List<Feature> features = new ArrayList<>();
        // ContentResolver.openInputStream accepts both content and file Uris.
        try (java.io.InputStream in = getContentResolver().openInputStream(android.net.Uri.parse(source))) {
            java.io.ByteArrayOutputStream text = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // The whole file is buffered so that its first character can pick the parser.
            for (int n; (n = in.read(buffer)) > 0; ) {
                text.write(buffer, 0, n);
            }
            String content = text.toString("UTF-8").trim();
            // Text starting with "{" is parsed as a GeoJSON object; anything else goes to the KML
            // reader as the original bytes.
            if (content.startsWith("{")) {
                features.addAll(new GeoJsonParser(new org.json.JSONObject(content)).getFeatures());
            } else {
                features.addAll(KmlFeatures.read(new java.io.ByteArrayInputStream(text.toByteArray())));
            }
        } catch (Exception e) {
            showMessage(getString(R.string.error));
        }
        return features;
    }

    /** Opens a KML or GeoJSON file: its features are drawn, and tapping one offers to sketch or save it. */
    public void openFile(String source) {
        for (Feature feature : readFeatures(source)) {
            // Points, lines and polygons get a marker, a magenta line or a magenta-outlined
            // polygon; other geometry kinds are not drawn.
            Object geometry = feature.getGeometry();
            if (geometry instanceof Point) {
                MarkerOptions options = new MarkerOptions();
                options.position = ((Point) geometry).getGeometryObject();
                options.title = feature.getProperty("name");
                importedFeatures.put(map.addMarker(options), feature);
            } else if (geometry instanceof LineString) {
                PolylineOptions options = new PolylineOptions().addAll(((LineString) geometry).getGeometryObject());
                options.color = Color.MAGENTA;
                options.clickable = true;
                importedFeatures.put(map.addPolyline(options), feature);
            } else if (geometry instanceof DataPolygon) {
                // Only the outer boundary is drawn, without holes.
                PolygonOptions options = new PolygonOptions().addPoints(((DataPolygon<?>) geometry).getOuterBoundaryCoordinates());
                options.strokeColor = Color.MAGENTA;
                options.clickable = true;
                importedFeatures.put(map.addPolygon(options), feature);
            }
        }
    }

    /** The menu of a tapped imported feature; GeoJSON and KML features each have their listener. */
    private boolean showImportedFeatureMenu(Object handle) {
        Feature feature = importedFeatures.get(handle);
        if (feature == null) {
            return false;
        }
        // KML placemarks and GeoJSON features get different listeners for the same menu arrays.
        boolean kml = feature instanceof KmlPlacemark;
        Object geometry = feature.getGeometry();
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(feature.getProperty("name"));
        if (geometry instanceof Point) {
            builder.setItems(R.array.menu_array_imported_point, kml ? new ActionDialogListener(this, feature) : new PointOrAreaListener(this, feature, 0));
        } else if (geometry instanceof LineString) {
            builder.setItems(R.array.menu_array_imported_line, kml ? new MeasureChoiceListener(this, feature, 1) : new MapsActionClickListener(this, feature));
        } else {
            // Any geometry that is neither a point nor a line gets the area menu.
            builder.setItems(R.array.menu_array_imported_area, kml ? new PointOrAreaListener(this, feature, 1) : new MeasureChoiceListener(this, feature, 0));
        }
        builder.show();
        return true;
    }

    /** Imports into measure_table: a saved row (by id) is copied; a file's features become measures. */
    public void importFile(String source, String table) {
        // source is first tried as a row id. A matching row is duplicated column by column, and no
        // file is read.
        try (Cursor row = databaseHelper.getMeasureById(source)) {
            if (row.moveToFirst()) {
                databaseHelper.insertMeasureFull(row.getString(1), row.getString(2), row.getString(3), row.getString(4),
                        row.getString(5), row.getString(7), row.getString(9), row.getString(8));
                refreshMap();
                return;
            }
        }
        // Otherwise source is read as a KML or GeoJSON Uri, and each point, line or polygon is
        // inserted, with its name and description as the name and note.
        for (Feature feature : readFeatures(source)) {
            Object geometry = feature.getGeometry();
            String name = feature.getProperty("name");
            String note = feature.getProperty("description");
            if (geometry instanceof Point) {
                String coord = pointText(((Point) geometry).getGeometryObject());
                // A point's value is its own "lat,lng" text.
                databaseHelper.insertMeasure("Point", coord, coord, note, name);
            } else if (geometry instanceof LineString) {
                List<LatLng> path = ((LineString) geometry).getGeometryObject();
                databaseHelper.insertMeasure("Distance", DisplayHelper.format(path), formatLength(SphericalUtil.computeLength(path)), note, name);
            } else if (geometry instanceof DataPolygon) {
                List<LatLng> ring = new ArrayList<>(((DataPolygon<?>) geometry).getOuterBoundaryCoordinates());
                // A ring that repeats its first vertex loses the repeat, matching how areas are
                // stored.
                if (DisplayHelper.isClosedRing(ring)) {
                    ring.remove(ring.size() - 1);
                }
                databaseHelper.insertMeasure("Area", DisplayHelper.format(ring), formatArea(SphericalUtil.computeArea(ring)), note, name);
            }
        }
        refreshMap();
    }



    // Point sets, hulls, bulk delete, zoom to fit, smoothing and the distance threshold.

    // The collected points of the marker menu: the saved Point rows, x latitude and y longitude.
    public final List<Coordinate> collectedPoints = new ArrayList<>();
    public final GeometryFactory geometryFactory = new GeometryFactory();
    // The longest edge of a concave hull, in degrees.
    public double concaveTolerance = 0.01;
    public boolean editMode;

    // Smoothing a saved line: vertices closer than distanceThreshold metres to the last kept one
    // are dropped, and the result is saved as a new row (or over editId when isEditing, as when a
    // saved feature is loaded into the sketch for editing).
    public double distanceThreshold = 10;
    /**
     * When set, saveMeasurement overwrites row editId instead of inserting; clearSketch resets it.
     */
    public boolean isEditing;
    /**
     * Set by startSmoothing and cleared by resetState.
     */
    public boolean isSmoothing;
    public String editId;
    public String editType;
    public String editNote;
    public String dataType;
    public String dataNote;
    public String oldDataName;
    // The row that ResetDataListener deletes.
    public String selectedName;

    /**
     * Returns false for ids outside this section, so onOptionsItemSelected can try the next
     * handler.
     */
    private boolean pointSetsItemSelected(int id) {
        if (id == R.id.action_zoom_to_fit) {
            new AlertDialog.Builder(this).setTitle(R.string.zoom_to_fit)
                    .setItems(R.array.menu_array_zoom_to_fit, new ZoomToFitListener(this)).show();
        } else if (id == R.id.action_delete_areas) {
            confirm(R.string.are_you_sure_to_permanently_delete_this_object, new DeleteAreaListener(this), null);
        } else if (id == R.id.action_delete_lines) {
            confirm(R.string.are_you_sure_to_permanently_delete_this_object, new DeleteDistanceDataListener(this), null);
        } else if (id == R.id.action_delete_points) {
            confirm(R.string.are_you_sure_to_permanently_delete_this_object, new DeletePointDataListener(this), null);
        } else if (id == R.id.action_delete_all) {
            confirm(R.string.are_you_sure_to_permanently_delete_this_object, new DeleteDataListener(this), null);
        } else if (id == R.id.action_smooth_line) {
            showSmoothLineDialog();
        } else if (id == R.id.action_exit) {
            confirm(R.string.exit_the_app, new ExitMapsListener(this), null);
        } else {
            return false;
        }
        return true;
    }

    /**
     * With a null listener for no, the No button only closes the dialog.
     */
    private void confirm(int message, DialogInterface.OnClickListener yes, DialogInterface.OnClickListener no) {
        new AlertDialog.Builder(this).setTitle(R.string.confirmation).setMessage(message)
                .setPositiveButton(R.string.yes, yes).setNegativeButton(R.string.no, no).show();
    }

    /**
     * Parses the "lat,lng" text written by pointText; for example, "51.5,-0.12" gives latitude
     * 51.5 and longitude -0.12.
     */
    private static LatLng pointOf(String coord) {
        String[] latLng = coord.split(",");
        return new LatLng(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1]));
    }

    /** A tap on a saved marker opens its menu; the saved points become the collected points. */
    public boolean showMarkerMenu(MarkerHandle marker) {
        // Only markers of saved rows are handled here; any other marker gives false.
        String key = featureIds.get(marker);
        if (key == null) {
            return false;
        }
        // Every tap rebuilds collectedPoints from all saved Point rows, so the hull tools see the
        // current set.
        collectedPoints.clear();
        try (Cursor c = databaseHelper.getMeasuresByType("Point")) {
            while (c.moveToNext()) {
                LatLng point = pointOf(c.getString(2));
                // The Coordinate holds latitude in x and longitude in y, and drawGeometry reads it
                // back the same way.
                collectedPoints.add(new Coordinate(point.latitude, point.longitude));
            }
        }
        try (Cursor row = databaseHelper.getMeasureById(key)) {
            row.moveToFirst();
            new AlertDialog.Builder(this).setTitle(featureLabel(row)).setItems(R.array.menu_array_measure_on_marker_click,
                    new MeasureMenuListener(this, key, row.getString(7), row.getString(4))).show();
        }
        return true;
    }

    /** Draws a geometry (x latitude, y longitude) as the sketch; a polygon's ring closes itself. */
    public void drawGeometry(Geometry geometry) {
        Coordinate[] vertices = geometry.getCoordinates();
        // A polygon's coordinates repeat the first vertex at the end, so one fewer is added; for
        // example, a triangle hull's 4 coordinates give 3 vertices.
        int count = geometry instanceof Polygon ? vertices.length - 1 : vertices.length;
        for (int i = 0; i < count; i++) {
            // Each vertex goes through addMeasurePoint, so the current measureType decides how it
            // is drawn.
            addMeasurePoint(new LatLng(vertices[i].x, vertices[i].y));
        }
    }

    /** Saves a new marker feature (TYPE type) at the crosshair with the name and note of marker key. */
    public void createFeature(String key, String type) {
        // The new row's value is its own coordinate text, as for imported points.
        String coord = pointText(new LatLng(centerLatitude, centerLongitude));
        try (Cursor row = databaseHelper.getMeasureById(key)) {
            row.moveToFirst();
            databaseHelper.insertMeasure(type, coord, coord, row.getString(4), row.getString(7));
        }
        // refreshView rather than refreshMap, so the current sketch is kept.
        refreshView();
    }

    public void removeMeasure(String key) {
        // selectedName carries the row id to ResetDataListener; No refreshes the map through
        // MapsRefreshListener.
        selectedName = key;
        confirm(R.string.are_you_sure_to_permanently_delete_this_object, new ResetDataListener(this), new MapsRefreshListener(this));
    }

    /** Fits the camera to every saved feature, with the padding of ZoomToFitListener. */
    public void zoomToAll() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        boolean any = false;
        try (Cursor c = databaseHelper.getAllMeasures()) {
            while (c.moveToNext()) {
                // Lines and areas contribute every decoded vertex; any other type is read as a
                // single "lat,lng" point.
                List<LatLng> vertices = c.getString(1).equals("Area") || c.getString(1).equals("Distance")
                        ? DisplayHelper.decodePath(c.getString(2)) : java.util.Collections.singletonList(pointOf(c.getString(2)));
                for (LatLng vertex : vertices) {
                    builder.include(vertex);
                    any = true;
                }
            }
        }
        // With no saved vertices the camera stays where it is. LatLngBounds.Builder.build throws
        // on an empty builder.
        if (any) {
            int width = getResources().getDisplayMetrics().widthPixels;
            int height = getResources().getDisplayMetrics().heightPixels;
            // The padding is 12% of the screen width; for example, a 1080 px wide screen gives 129
            // px.
            map.moveCamera(CameraUpdates.newBounds(builder.build(), width, height, (int) (width * 0.12)));
        }
    }

    /** Lists the saved lines; the one picked is loaded into the sketch and smoothed. */
    public void showSmoothLineDialog() {
        // ids and labels are parallel lists, so the picked index maps back to the row id.
        List<String> ids = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        try (Cursor c = databaseHelper.getMeasuresByType("Distance")) {
            while (c.moveToNext()) {
                ids.add(c.getString(0));
                labels.add(featureLabel(c));
            }
        }
        new AlertDialog.Builder(this).setTitle(R.string.smooth_line)
                .setItems(labels.toArray(new String[0]), (dialog, which) -> startSmoothing(ids.get(which))).show();
    }

    private void startSmoothing(String id) {
        // refreshMap first clears any sketch, so the loaded line is the only one.
        refreshMap();
        try (Cursor row = databaseHelper.getMeasureById(id)) {
            row.moveToFirst();
            // The row's type is copied into measureType and the edit fields, so the smoothed line
            // is measured as that type.
            measureType = editType = dataType = row.getString(1);
            editNote = dataNote = row.getString(4);
            for (LatLng vertex : DisplayHelper.decodePath(row.getString(2))) {
                addMeasurePoint(vertex);
            }
        }
        // The source id is kept in editId and oldDataName for the listeners that save or discard
        // the result.
        editId = oldDataName = id;
        isSmoothing = true;
        EditText input = new EditText(this);
        // The field is prefilled with the current threshold in metres, e.g. "10.0".
        input.setText(String.valueOf(distanceThreshold));
        new AlertDialog.Builder(this).setTitle(R.string.distance_threshold).setView(input)
                .setPositiveButton(R.string.ok, new DistanceThresholdListener(this, input))
                .setNegativeButton(R.string.cancel, new MapsRefreshDialogListener(this)).show();
    }

    /** Keeps the first and last vertex and each one at least distanceThreshold from the last kept, then asks to save. */
    public void applyDistanceThreshold() {
        // The sketch is copied before clearSketch empties points, then rebuilt from the copy.
        List<LatLng> track = new ArrayList<>(points);
        clearSketch();
        for (int i = 0; i < track.size(); i++) {
            // Kept vertices: the first (points is still empty), the last, and any vertex at least
            // distanceThreshold metres from the last kept one. For example, with 10 m, vertices at
            // 0, 4, 12, 15 and 30 m along a straight line keep 0, 12 and 30.
            if (points.isEmpty() || i == track.size() - 1
                    || SphericalUtil.computeDistanceBetween(points.peek(), track.get(i)) >= distanceThreshold) {
                addMeasurePoint(track.get(i));
            }
        }
        // The name field is stored in nameInput so code outside this method can read the typed
        // name.
        nameInput = new EditText(this);
        nameInput.setHint(R.string.name);
        new AlertDialog.Builder(this).setTitle(R.string.save).setView(nameInput)
                .setPositiveButton(R.string.save, new SaveSmoothingListener(this))
                .setNegativeButton(R.string.cancel, new ResetAndCloseListener(this)).show();
    }

    /** Leaves smoothing and drops its sketch. */
    public void resetState() {
        isSmoothing = false;
        refreshMap();
    }


    // Export and import.
    // The CRS spinner of the DXF export dialogs; the second item exports in the active CRS.
    public static final List<String> crsNames = java.util.Arrays.asList("WGS84", "Active / Selected CRS");
    // The active CRS, appended to the DXF export warning.
    public static String crsInfo = "";

    /** The export menu of either screen: 0 KML, 1 CSV, 2 DXF, 3 help, answered by listener. */
    public static void showExportMenu(android.app.Activity activity, android.content.DialogInterface.OnClickListener listener) {
        // crsInfo is rebuilt on every call, so the export warning names the CRS active at that
        // moment.
        crsInfo = " " + activity.getString(R.string.your_active_crs_is) + (useCustomPrj ? "WKT" : crsCode);
        new AlertDialog.Builder(activity).setTitle(R.string.export_to_file)
                .setItems(R.array.menu_array_export, listener).show();
    }

    /** Asks the system picker for a new document named name; onActivityResult writes it. */
    public static void startCreateFile(android.app.Activity activity, String name, int requestCode) {
        // EXTRA_TITLE only suggests the name; the user may change it. The chosen Uri arrives in
        // the caller's onActivityResult under requestCode.
        activity.startActivityForResult(new android.content.Intent(android.content.Intent.ACTION_CREATE_DOCUMENT)
                .addCategory(android.content.Intent.CATEGORY_OPENABLE).setType("*/*")
                .putExtra(android.content.Intent.EXTRA_TITLE, name), requestCode);
    }

    /** Writes the export asked for with requestCode to the picked Uri; false for other requests. */
    public static boolean writeExport(android.content.Context context, int requestCode, android.content.Intent data) {
        // Only the nine export codes are handled. Any other code returns false, leaving the result
        // to the caller.
        if (requestCode != 114 && requestCode != 115 && requestCode != 1171 && requestCode != 1172 && requestCode != 124
                && requestCode != 1251 && requestCode != 1252 && requestCode != 1271 && requestCode != 1272) {
            return false;
        }
        android.net.Uri uri = data == null ? null : data.getData();
        // 114 writes KML, 115 CSV, 124 contour KML, 1251 and 1252 XYZ (flag true for 1251), and
        // the rest DXF. For DXF the first flag is true for 1171 and 1271 and the second for 1271
        // and 1272; for example, 1172 gives (false, false).
        boolean written = uri != null && (requestCode == 114 ? app.dialogs.FileExporter.exportKml(uri, context)
                : requestCode == 115 ? app.dialogs.FileExporter.exportCsv(uri, context)
                : requestCode == 124 ? app.dialogs.FileExporter.exportContourKml(uri, context)
                : requestCode == 1251 || requestCode == 1252 ? app.dialogs.FileExporter.exportXyz(uri, context, requestCode == 1251)
                : app.dialogs.FileExporter.exportDxf(uri, context, requestCode == 1171 || requestCode == 1271, requestCode > 1200));
        android.widget.Toast.makeText(context, context.getString(written ? R.string.file_exported : R.string.save_failed),
                android.widget.Toast.LENGTH_LONG).show();
        // True even when writing failed, because the request was an export and its toast has been
        // shown.
        return true;
    }

    // Map options and settings.

    // Marker label: id, name or note (markerTypeValue); the marker-style dialog preselects from it.
    public String markerType = "id";
    /**
     * Read from resources in readMapSettings; the marker-style dialog lists these.
     */
    public CharSequence[] markerStyleOptions;
    // Value labels (the RESULT column) on saved points, lines, polygons and contours.
    public boolean showPointValue;
    public boolean showLineValue;
    public boolean showPolygonValue;
    public boolean showContourValue;
    public int selectionIndex;
    public boolean useDefaultShowMode;
    /**
     * ContourWidthUpdateListener reads it as the chosen contour width, stored as at least 1.
     */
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
        // The defaults of 0 select DD, metres and square metres.
        coordinateFormat = preferences.getInt("coordinateFormatValue", 0);
        distanceUnit = preferences.getInt("distanceUnitValue", 0);
        areaUnit = preferences.getInt("areaUnitValue", 0);
    }

    /** Sets the saved base map on the map once it is ready. */
    public void applyMapType() {
        // MapTypeListener's click handling runs with a throwaway dialog and the saved index, so
        // startup and the dialog set the map type the same way.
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
            // The preselected item is featureIdStyle's index in this list; an unknown style gives
            // -1, which checks no item.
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
            // Four boxes in the order point, line, polygon, contour, matching value_label_kinds
            // and the order of the listener's arguments.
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
                        // The format is applied and saved as soon as an item is tapped; OK then
                        // runs MapsWidgetClickListener.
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
        // A missing permission, a disabled GPS or a missing last fix each end with a dialog or a
        // toast before the camera moves.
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
        // Only the last cached GPS fix is used and no new fix is requested, so the result can be
        // null.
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
        // Request 1 answers the location permission: a grant retries the lookup, and a denial
        // shows a message.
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
        // Marker rows always get a label, while Point, Distance and Area rows get one only when
        // their show flag is on. Rows without coordinates never get one.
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
            // Lines and areas are labelled at the centre of their bounding box.
            options.position = bounds.build().getCenter();
        }
        // Value labels show RESULT (column 3); Marker rows show the name, note or id according to
        // markerType.
        options.title = !marker ? row.getString(3)
                : markerType.equals("name") ? row.getString(7) : markerType.equals("note") ? row.getString(4) : row.getString(0);
        map.addMarker(options);
    }

    // The text typed in the go-to-coordinate dialog: "x y" in the active CRS.
    public String crsInput;

    /** Asks for "x y" in the active CRS; CrsInputClickListener converts it and moves there. */
    public void showGoToCoordinateDialog() {
        EditText input = new EditText(this);
        // The hint names the active CRS in which the typed values are read.
        input.setHint(getString(R.string.your_active_crs_is) + (useCustomPrj ? "WKT" : crsCode));
        new AlertDialog.Builder(this).setTitle(R.string.go_to_coordinate).setView(input)
                .setPositiveButton(R.string.ok, new app.dialogs.CrsInputClickListener(this, input))
                .setNegativeButton(R.string.cancel, null).show();
    }

    public static void moveToLocation(MapsActivity activity, double latitude, double longitude) {
        // Keeps the current zoom when it is 15 or more, otherwise zooms in to 15.
        activity.map.moveCamera(app.camera.CameraUpdates.newLatLngZoom(new LatLng(latitude, longitude),
                Math.max(15f, activity.map.getCameraPosition().zoom)));
    }

    // WMS overlays.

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
    /**
     * When set, refreshView adds it as a tile overlay.
     */
    public config.LayerConfig wmsRequest;
    public boolean wmsSingleLayer;
    /**
     * Ranges from 0 to 1. drawWmsOverlay turns it into a transparency of 1 - opacity, and the
     * dialog's bar shows it as 0 to 100.
     */
    public float overlayOpacity = 1f;

    /** Opens the WMS dialog: base URL, "get capabilities", layer, style, format and opacity. */
    public void showWmsDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_wms, null);
        // Capabilities have to be fetched again each time the dialog opens.
        wmsCapabilitiesLoaded = false;
        wmsUrlInput = view.findViewById(R.id.wmsUrl);
        // Prefilled with the last saved URL, or empty.
        wmsUrlInput.setText(preferences.getString("wmsURLValue", ""));
        wmsLayerSpinner = view.findViewById(R.id.wmsLayer);
        wmsStyleSpinner = view.findViewById(R.id.wmsStyle);
        view.findViewById(R.id.wmsGetCapabilities).setOnClickListener(new WmsCapabilitiesClickListener(this, wmsUrlInput));
        android.widget.SeekBar opacity = view.findViewById(R.id.wmsOpacity);
        // For example, an opacity of 0.75 starts the bar at 75.
        opacity.setProgress(Math.round(overlayOpacity * 100));
        opacity.setOnSeekBarChangeListener(new app.dialogs.OpacitySeekListener(this));
        new AlertDialog.Builder(this).setTitle(R.string.wms_layers).setView(view)
                .setPositiveButton(R.string.save, new app.dialogs.WmsUrlSaveListener(this, wmsUrlInput,
                        view.findViewById(R.id.wmsFormat), preferences.edit()))
                .setNegativeButton(R.string.cancel, null)
                // a new opacity shows on the overlay when the dialog closes
                .setOnDismissListener(dialog -> refreshView()).show();
    }

    /** Runs the GetCapabilities request of the typed URL. */
    public static void retrieveWmsCapabilities(MapsActivity activity) {
        // Runs the button's click handler without a view, on the URL field of the open dialog;
        // showWmsDialog must have set wmsUrlInput first.
        new WmsCapabilitiesClickListener(activity, activity.wmsUrlInput).onClick(null);
    }

    /** Asks which of the server's layers to show together. */
    public static void showMultipleLayers(MapsActivity activity) {
        activity.checkboxDialogView = activity.getLayoutInflater().inflate(R.layout.dialog_wms_layers, null);
        LinearLayout container = activity.checkboxDialogView.findViewById(R.id.checkbox_container);
        // One box per server layer, checked when that layer is already chosen. The view is kept in
        // a field for use after this method returns.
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
            // For example, an opacity of 0.75 gives a transparency of 0.25.
            options.transparency = 1f - overlayOpacity;
            map.addTileOverlay(options);
        }
    }

    /** Reads the server's capabilities in the background and fills the layer and style spinners. */
    public class WmsCapabilitiesTask {
        public final MapsActivity activity = MapsActivity.this;

        public void execute(String capabilitiesUrl) {
            // The network read runs on a new thread. Results and errors come back through
            // runOnUiThread, because the spinners and toasts must be touched on the UI thread.
            new Thread(() -> {
                List<String> layers = new ArrayList<>();
                List<String> styles = new ArrayList<>();
                try (java.io.InputStream in = new java.net.URL(capabilitiesUrl).openStream()) {
                    org.xmlpull.v1.XmlPullParser parser = android.util.Xml.newPullParser();
                    parser.setInput(in, null);
                    // A stack of open tag names tells which element a text node belongs to.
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
                    // Any network or parse failure shows one message and leaves the spinners as
                    // they were.
                    runOnUiThread(() -> showMessage(getString(R.string.wms_capabilities_failed)));
                    return;
                }
                runOnUiThread(() -> showCapabilities(layers, styles));
            }).start();
        }

        private void showCapabilities(List<String> layers, List<String> styles) {
            // wmsLayerNames gets only the server's layers. The extra "Show Multiple Layer" entry
            // is added to the spinner list after the copy, and "No Style" goes first in the style
            // list.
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


    // Purchases and ads.
    public app.dialogs.BillingManager billingManager;
    public ads.BannerAdView adView;

    /** Connects billing, which restores the purchases, then shows the banner unless ads are removed. */
    public void startPurchasesAndAds() {
        billingManager = new app.dialogs.BillingManager();
        billingManager.connectBilling(this, false);
        android.widget.FrameLayout adContainer = findViewById(R.id.ad_view_container);
        // Whether the banner is built depends on adsRemoved at this moment: when it is already
        // true, the container is hidden and no ad loads.
        adContainer.setVisibility(adsRemoved ? View.GONE : View.VISIBLE);
        if (!adsRemoved) {
            ads.AdInitializer.initialize(this, new app.dialogs.EmptyMapCallback(this));
            adView = new ads.BannerAdView(this);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
            android.util.DisplayMetrics metrics = getResources().getDisplayMetrics();
            // The banner width is the screen width in dp; for example, 1080 px at density 2.625
            // gives 411.
            adView.setAdSize(ads.Payload.forWidth(this, (int) (metrics.widthPixels / metrics.density)));
            adContainer.addView(adView);
            adView.setAdListener(new app.dialogs.AdLoadFailedListener(this));
            adView.loadAd(new ads.AdRequest(new ads.AdRequest.Builder()));
        }
    }

    public void endPurchasesAndAds() {
        // adView stays null when ads were removed, so only a banner that was created is destroyed.
        if (adView != null) {
            adView.destroy();
        }
        billingManager.endConnection();
    }

    public void showPremiumDialog() {
        billingManager.showPremiumDialog();
    }


    // Contours and elevation profile.
    // Contour levels: a count (auto), one elevation (custom) or an interval; elevations in metres.
    public String contourLevelMode = "levelModeAuto";
    public int contourCount = 10;
    public double contourElevation = 800;
    public double contourInterval = 50;
    // Contour and elevation values in metres (true) or feet (pref contourUnitsValue).
    public static boolean isMetric = true;
    // The "Contour" box: contour lines are drawn; closed ones are filled when fillClosedContours.
    public boolean contourFlagPrimary = true;
    public boolean fillClosedContours;
    /**
     * Set by editContour.
     */
    public boolean contourEditMode;
    /**
     * Set when a contour's menu opens.
     */
    public boolean contourSelectMode;
    // Width of new contour lines (pref contourDefaultLineWidthValueValue); seekProgress holds a
    // seek bar's value.
    public int contourLineWidth = 3;
    // The sampled area of the contour dialog.
    public LatLngBounds contourData;
    // Enclosed area and total length of the contours last drawn.
    public double contourArea;
    public double contourPerimeter;
    // The tapped contour.
    public String selectedContourId;
    public String selectedContourLabel;
    public String selectedContourElevation;
    public String contourCoordinates;
    public double selectedContourArea;
    public double selectedContourPerimeter;
    // Contour lines on the map, by handle, to their contour_table id.
    public final Map<Object, String> contourIds = new HashMap<>();

    /** The polyline-click listener: a tapped contour opens its menu. */
    public static class ContourClickHandler implements MapInstance.OnPolylineClickListener {
        public final MapsActivity activity;

        public ContourClickHandler(MapsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPolylineClick(OverlayHandle polyline) {
            // Taps on lines that are not contours do nothing here.
            activity.contourClicked(polyline);
        }
    }

    public void readContourSettings() {
        // The defaults are metres and a width of 3.
        isMetric = preferences.getBoolean("contourUnitsValue", true);
        contourLineWidth = preferences.getInt("contourDefaultLineWidthValueValue", 3);
    }

    public boolean contourMenuItem(int id) {
        if (id == R.id.action_contours) {
            showContourDialog();
        } else if (id == R.id.action_contour_info) {
            new AlertDialog.Builder(this).setTitle(R.string.contour)
                    .setItems(R.array.contour_info_items, new ContourInfoClickListener(this)).show();
        } else if (id == R.id.action_contour_units) {
            new AlertDialog.Builder(this).setTitle(R.string.contour_units).setSingleChoiceItems(R.array.contour_units,
                    isMetric ? 0 : 1, new ContourUnitsDialogListener(this, preferences.edit())).show();
        } else if (id == R.id.action_contour_line_width) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(R.string.contour_line_width);
            SeekBar seekBar = DialogViewFactory.inflateIntoDialog(this, R.layout.custom_dialog_linewidth, null, builder)
                    .findViewById(R.id.simpleSeekBar);
            // The bar starts at the current contour width. OK stores the raw bar value, which can
            // be 0, then runs LineWidthResetListener.
            seekBar.setProgress(contourLineWidth);
            builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                contourLineWidth = seekBar.getProgress();
                new LineWidthResetListener(this).onClick(dialog, which);
            }).setNegativeButton(R.string.cancel, null).show();
        } else if (id == R.id.action_elevation_profile) {
            showElevationProfile();
        } else if (id == R.id.action_export_contours) {
            // crsInfo is rebuilt here just as in showExportMenu, for the contour export menu.
            crsInfo = " " + getString(R.string.your_active_crs_is) + (useCustomPrj ? "WKT" : crsCode);
            new AlertDialog.Builder(this).setTitle(R.string.export_contours)
                    .setItems(R.array.menu_array_export_contours, new app.dialogs.ExportMenuClickListener(this)).show();
        } else {
            return false;
        }
        return true;
    }

    /** The contour settings dialog over the visible area, or over the sketch when it is an area. */
    public void showContourDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(R.string.contours);
        View view = DialogViewFactory.inflateIntoDialog(this, R.layout.custom_dialog_contour, null, builder);
        EditText input = view.findViewById(R.id.edit_contour_value);
        Spinner spinner = view.findViewById(R.id.spinner_contour_mode);
        CheckBox contourBox = view.findViewById(R.id.checkBox_contour);
        CheckBox fillBox = view.findViewById(R.id.checkBox_fillClosedContours);
        contourBox.setChecked(contourFlagPrimary);
        fillBox.setChecked(fillClosedContours);
        fillBox.setVisibility(contourFlagPrimary ? View.VISIBLE : View.GONE);
        contourBox.setOnCheckedChangeListener(new CheckBoxListener(this, view, fillBox));
        spinner.setOnItemSelectedListener(new ContourModeSelectListener(this, view.findViewById(R.id.text_contour_label),
                input, view.findViewById(R.id.text_contour_hint), spinner));
        // An Area sketch with at least three vertices limits the sampling to its bounding box;
        // otherwise the visible map region is used.
        if (measureType.equals("Area") && points.size() > 2) {
            LatLngBounds.Builder bounds = LatLngBounds.builder();
            for (LatLng point : points) {
                bounds.include(point);
            }
            contourData = bounds.build();
        } else {
            try {
                // The visible region comes from the map delegate's projection, and a
                // RemoteException is rethrown unchecked.
                contourData = map.delegate.getProjection().getVisibleRegion().latLngBounds;
            } catch (RemoteException e) {
                throw new RemoteFailureException(e);
            }
        }
        builder.setPositiveButton(R.string.ok, new ContourSettingsListener(this, input, contourBox, fillBox, spinner))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * Samples the elevation over a 40 x 40 grid of the area, traces the contour lines at the
     * levels of the settings (marching squares), stores them in contour_table and draws them.
     */
    public static void drawContours(MapsActivity activity, LatLngBounds area) {
        // 40 cells per side give 41 × 41 = 1681 samples, in rows from south to north and columns
        // from west to east; the sample in row r and column c has index r * (n + 1) + c.
        int n = 40;
        List<LatLng> grid = new ArrayList<>();
        for (int r = 0; r <= n; r++) {
            for (int c = 0; c <= n; c++) {
                grid.add(new LatLng(area.southwest.latitude + (area.northeast.latitude - area.southwest.latitude) * r / n,
                        area.southwest.longitude + (area.northeast.longitude - area.southwest.longitude) * c / n));
            }
        }
        // z is indexed like grid, so z[i] is the elevation of grid.get(i).
        double[] z = ElevationService.elevations(grid);
        double min = z[0];
        double max = z[0];
        for (double value : z) {
            min = Math.min(min, value);
            max = Math.max(max, value);
        }
        List<Double> levels = new ArrayList<>();
        // Custom mode gives one level, interval mode every multiple of the interval between min
        // and max, and any other mode contourCount levels spread evenly inside the range.
        if (activity.contourLevelMode.equals("levelModeCustom")) {
            levels.add(activity.contourElevation);
        } else if (activity.contourLevelMode.equals("levelInterval")) {
            // Starts at the first multiple at or above min; for example, min 812 and interval 50
            // give 850, 900, and so on up to max. A zero or negative interval gives no levels.
            for (double level = Math.ceil(min / activity.contourInterval) * activity.contourInterval;
                 activity.contourInterval > 0 && level <= max; level += activity.contourInterval) {
                levels.add(level);
            }
        } else {
            for (int i = 1; i <= activity.contourCount; i++) {
                // Auto levels split the range into count + 1 equal steps and skip both ends; for
                // example, min 0, max 110 and count 10 give 10, 20, …, 100.
                levels.add(min + (max - min) * i / (activity.contourCount + 1));
            }
        }
        // contour_table is emptied first, so only this run's contours remain.
        activity.databaseHelper.clearContours();
        activity.contourArea = 0;
        activity.contourPerimeter = 0;
        for (double level : levels) {
            // Levels stay in metres; in feet mode only the label is converted, e.g. 100 m is
            // labelled "328.1 ft".
            String result = isMetric ? String.format(Locale.US, "%.1f m", level) : String.format(Locale.US, "%.1f ft", level * 3.2808);
            for (List<LatLng> line : traceContour(grid, z, n, level)) {
                // Each line is stored with a colour computed from its level's place between min
                // and max and with the current default width; the note is null.
                activity.databaseHelper.insertContour("Contour", DisplayHelper.format(line), result, null,
                        CoordinateUtils.heatColor(level, min, max), String.valueOf(activity.contourLineWidth));
                // The perimeter adds up every line's length, while the area adds up only closed
                // rings.
                activity.contourPerimeter += SphericalUtil.computeLength(line);
                if (DisplayHelper.isClosedRing(line)) {
                    activity.contourArea += SphericalUtil.computeArea(line);
                }
            }
        }
        // refreshView draws the new rows through drawContourLines.
        activity.refreshView();
    }

    /** The lines where the grid's values z cross level; closed lines end on their first point. */
    private static List<List<LatLng>> traceContour(List<LatLng> grid, double[] z, int n, double level) {
        // Crossing points are keyed by grid edge: 2 * node to the east, 2 * node + 1 to the north.
        Map<Integer, LatLng> crossing = new HashMap<>();
        // Links join the two crossings that one cell's segment connects. A crossing on the grid
        // border gets one link; an inside crossing gets one from each of its two cells.
        Map<Integer, List<Integer>> links = new HashMap<>();
        for (int r = 0; r < n; r++) {
            for (int c = 0; c < n; c++) {
                // The corners run counter-clockwise from south-west: SW, SE, NE, NW. For example,
                // with n 40, the cell in row 0 and column 0 has corners 0, 1, 42 and 41.
                int[] corner = {r * (n + 1) + c, r * (n + 1) + c + 1, (r + 1) * (n + 1) + c + 1, (r + 1) * (n + 1) + c};
                // Sides k = 0..3 are south, east, north and west. South and north use the eastward
                // key of their western corner, east and west the northward key of their southern
                // corner, so two neighbouring cells name a shared side alike.
                int[] edge = {2 * corner[0], 2 * corner[1] + 1, 2 * corner[3], 2 * corner[0] + 1};
                List<Integer> cuts = new ArrayList<>();
                for (int k = 0; k < 4; k++) {
                    int a = corner[k];
                    int b = corner[(k + 1) % 4];
                    // A side is cut when exactly one end is at or above level, and the crossing is
                    // interpolated linearly; for example, z 100 and 200 at level 150 give t 0.5,
                    // the side's midpoint.
                    if ((z[a] >= level) != (z[b] >= level)) {
                        double t = (level - z[a]) / (z[b] - z[a]);
                        LatLng p = grid.get(a);
                        LatLng q = grid.get(b);
                        // Both cells sharing a side compute this crossing under the same key, so
                        // the map keeps one point per side.
                        crossing.put(edge[k], new LatLng(p.latitude + (q.latitude - p.latitude) * t,
                                p.longitude + (q.longitude - p.longitude) * t));
                        cuts.add(edge[k]);
                    }
                }
                // A saddle whose centre differs from the first corner cuts off the first corner.
                if (cuts.size() == 4 && ((z[corner[0]] + z[corner[1]] + z[corner[2]] + z[corner[3]]) / 4 >= level) != (z[corner[0]] >= level)) {
                    // Cuts are paired in side order, (0,1) and (2,3), which cuts off SE and NW.
                    // Rotating the list pairs (1,2) and (3,0), which cuts off NE and SW. For
                    // example, high SW and NE corners with a low centre use the rotation.
                    cuts.add(cuts.remove(0));
                }
                // Consecutive cuts are paired into segments, one for a plain cell with 2 cuts and
                // two for a saddle with 4, and each is linked in both directions.
                for (int k = 0; k + 1 < cuts.size(); k += 2) {
                    links.computeIfAbsent(cuts.get(k), key -> new ArrayList<>()).add(cuts.get(k + 1));
                    links.computeIfAbsent(cuts.get(k + 1), key -> new ArrayList<>()).add(cuts.get(k));
                }
            }
        }
        // Open lines run from one border crossing to another; the rest are rings.
        List<List<LatLng>> lines = new ArrayList<>();
        Set<Integer> done = new HashSet<>();
        // Pass 0 starts only at crossings with a single link, the ends of open lines; pass 1 walks
        // whatever is left, which can only be closed rings.
        for (int pass = 0; pass < 2; pass++) {
            for (Integer start : links.keySet()) {
                if (done.contains(start) || (pass == 0 && links.get(start).size() != 1)) {
                    continue;
                }
                List<LatLng> line = new ArrayList<>();
                // Walks from crossing to unvisited crossing until none is left; done keeps each
                // crossing in one line only.
                for (Integer key = start; key != null; ) {
                    done.add(key);
                    line.add(crossing.get(key));
                    Integer next = null;
                    for (Integer linked : links.get(key)) {
                        // When both links are unvisited the last one is taken; only the first step
                        // of a ring has that choice.
                        if (!done.contains(linked)) {
                            next = linked;
                        }
                    }
                    key = next;
                }
                if (pass == 1) {
                    // Rings get their start repeated at the end, which isClosedRing later detects.
                    line.add(line.get(0));
                }
                lines.add(line);
            }
        }
        return lines;
    }

    /** Draws the rows of contour_table as clickable lines, filling closed ones when asked. */
    public void drawContourLines() {
        contourIds.clear();
        // contourIds is emptied even while contours are hidden, so stale handles never match a
        // tap.
        if (!contourFlagPrimary) {
            return;
        }
        try (Cursor row = databaseHelper.getContours()) {
            while (row.moveToNext()) {
                List<LatLng> line = DisplayHelper.decodePath(row.getString(2));
                if (fillClosedContours && DisplayHelper.isClosedRing(line)) {
                    PolygonOptions fill = new PolygonOptions().addPoints(line);
                    // Contour rows keep "R,G,B", and prefixing an alpha makes it ARGB: 64 (about a
                    // quarter opaque) for the fill and 255 for the line. For example, "0,128,255"
                    // gives the line colour 255,0,128,255.
                    fill.fillColor = parseArgb("64," + row.getString(5), 0);
                    fill.strokeWidth = 0f;
                    map.addPolygon(fill);
                }
                PolylineOptions options = new PolylineOptions().addAll(line);
                options.color = parseArgb("255," + row.getString(5), Color.BLACK);
                // Column 6 holds the width as text and is parsed as a float.
                options.width = Float.parseFloat(row.getString(6));
                options.clickable = true;
                // contourClicked reads this handle-to-id map.
                contourIds.put(map.addPolyline(options), row.getString(0));
            }
        }
    }

    /** Opens the menu of a tapped contour; false when the line is not a contour. */
    public boolean contourClicked(Object polyline) {
        String id = contourIds.get(polyline);
        if (id == null) {
            return false;
        }
        try (Cursor row = databaseHelper.getContourById(id)) {
            // The selection goes into fields that the contour menu listeners read.
            row.moveToFirst();
            selectedContourId = id;
            // Column 3 is the level label, such as "850.0 m".
            selectedContourElevation = row.getString(3);
            selectedContourLabel = "Contour " + row.getString(3);
            contourCoordinates = row.getString(2);
        }
        List<LatLng> line = DisplayHelper.decodePath(contourCoordinates);
        selectedContourPerimeter = SphericalUtil.computeLength(line);
        // computeArea treats the path as closed, so an open line gets the area enclosed by joining
        // its ends.
        selectedContourArea = SphericalUtil.computeArea(line);
        contourSelectMode = true;
        new AlertDialog.Builder(this).setTitle(selectedContourLabel)
                .setItems(R.array.menu_array_contour_click, new ContourMenuClickListener(this))
                .setNegativeButton(R.string.close, new ResetFlagsListener(this)).show();
        return true;
    }

    /** The "Edit Contour" menu of MapsActionClickListener: colour, line width, fill. */
    public void editContour(String id, String label) {
        contourEditMode = true;
        // Runs MapsActionClickListener's first item directly, with a null dialog, through a
        // ContourClickHandler that wraps this activity.
        new MapsActionClickListener(new ContourClickHandler(this), id).onClick(null, 0);
    }

    /** Picks the colour of contour id with the colour picker; contours keep "R,G,B". */
    public void showItemDetails(String id, String coordinates) {
        com.pes.androidmaterialcolorpickerdialog.ColorPicker picker = new com.pes.androidmaterialcolorpickerdialog.ColorPicker(this, 255, 0, 0, 0);
        picker.show();
        picker.z = true;
        picker.x = color -> {
            // Only red, green and blue are stored; drawContourLines adds the alpha when drawing.
            databaseHelper.updateContourArgb(id, Color.red(color) + "," + Color.green(color) + "," + Color.blue(color));
            refreshView();
        };
    }

    public static void showMessage(MapsActivity activity, String title, String message) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(R.string.ok, null).show();
    }

    /** The elevation profile of the sketch, or of the last saved line, from the elevation service. */
    public void showElevationProfile() {
        // Without the elevation purchase the premium dialog opens instead.
        if (!elevationPurchased) {
            showPremiumDialog();
            return;
        }
        // Uses the sketch when it has at least two vertices, else the last saved line
        // (moveToLast).
        List<LatLng> line = new ArrayList<>(points);
        if (line.size() < 2) {
            try (Cursor rows = databaseHelper.getMeasuresByType("Distance")) {
                if (rows.moveToLast()) {
                    line = DisplayHelper.decodePath(rows.getString(2));
                }
            }
        }
        // Still fewer than two vertices, for example with no sketch and no saved line, shows
        // save_failed.
        if (line.size() < 2) {
            showMessage(getString(R.string.save_failed));
            return;
        }
        double length = SphericalUtil.computeLength(line);
        List<LatLng> samples = new ArrayList<>();
        // 64 samples spread evenly along the length with both ends included: sample i sits at
        // length * i / 63.
        for (int i = 0; i < 64; i++) {
            double along = length * i / 63;
            int leg = 1;
            // Walks the legs, subtracting each full leg's length until the distance falls within a
            // leg; the last leg takes any remainder.
            while (leg < line.size() - 1 && along > SphericalUtil.computeDistanceBetween(line.get(leg - 1), line.get(leg))) {
                along -= SphericalUtil.computeDistanceBetween(line.get(leg - 1), line.get(leg));
                leg++;
            }
            double legLength = SphericalUtil.computeDistanceBetween(line.get(leg - 1), line.get(leg));
            // The fraction along the leg is capped at 1, and a zero-length leg gives 0; for
            // example, 30 m into a 120 m leg gives 0.25.
            samples.add(SphericalUtil.interpolate(line.get(leg - 1), line.get(leg), legLength == 0 ? 0 : Math.min(1, along / legLength)));
        }
        // One elevation per sample, in sample order, converted to floats for the view.
        double[] metres = ElevationService.elevations(samples);
        float[] data = new float[metres.length];
        for (int i = 0; i < data.length; i++) {
            data[i] = (float) metres[i];
        }
        ElevationView view = new ElevationView(this, null);
        view.setElevationData(data);
        // The view is labelled with the path length in the current length unit.
        view.setProfileLength(formatLength(length));
        view.setMinimumHeight(400);
        new AlertDialog.Builder(this).setTitle(R.string.elevation_profile).setView(view).setPositiveButton(R.string.ok, null).show();
    }

}
