/*
 * Drives the export menus of the map and list screens under Robolectric and checks the CSV, KML
 * and DXF text they write. Each test seeds two measures, opens the export dialog and picks a
 * format. It then answers the create-document request with a content Uri backed by a cache file,
 * and reads back what the activity wrote there. MapsActivity.crsCode is static and one test
 * changes it, so it is reset after every test.
 */
package com.evdeza.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.Menu;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import app.dialogs.MeasureDatabaseHelper;
import app.utils.DisplayHelper;
import com.google.android.gms.maps.model.LatLng;
import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExportTest {
    /**
     * Stored form of a two-vertex path as DisplayHelper.format writes it; the CSV test compares it
     * verbatim and the KML test decodes it back into vertices.
     */
    private static final String LINE = DisplayHelper.format(Arrays.asList(new LatLng(45, 15), new LatLng(45.01, 15.01)));

    /** Two saved measures: a named line without a note, and a point with a note. */
    private static void insertTwoMeasures() {
        MeasureDatabaseHelper db = new MeasureDatabaseHelper(RuntimeEnvironment.getApplication());
        // The null note must come out as an empty CSV field and an empty "Note: " in KML, and the
        // name "Road" is what both exports show in place of the row id.
        db.insertMeasure("Distance", LINE, "1.363 km", null, "Road");
        // This row has no name, so the exports fall back to its row id, 2, written as "2" in CSV
        // and "ID:2" in KML.
        db.insertMeasure("Point", "45.0,15.0", "45.0,15.0", "Well", null);
        db.close();
    }

    /** Picks item of the export menu that the menu item opened. */
    private static void chooseExport(Activity activity, int item) {
        shadowOf(activity).clickMenuItem(R.id.action_export);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        // Runs the work posted by the item click, so the export's document request exists before
        // pickFile looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the create-document picker with a new document, checks the toast and returns its text. */
    static String pickFile(Activity activity, String suggestedName, int requestCode) throws Exception {
        // Takes the request the export started; the three asserts tie the file name and request
        // code to the chosen format.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.getAction());
        assertEquals(suggestedName, request.intent.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(requestCode, request.requestCode);
        // A document picker answers with a content Uri whose stream closes its file descriptor.
        File file = new File(activity.getCacheDir(), suggestedName);
        Uri document = Uri.parse("content://com.android.providers.downloads.documents/document/" + suggestedName);
        // Robolectric's content resolver has no provider behind this Uri, so the supplier maps its
        // output stream to the cache file; AutoCloseOutputStream closes the descriptor when the
        // app closes the stream.
        shadowOf(activity.getContentResolver()).registerOutputStreamSupplier(document, () -> {
            try {
                return new ParcelFileDescriptor.AutoCloseOutputStream(ParcelFileDescriptor.open(file,
                        ParcelFileDescriptor.MODE_WRITE_ONLY | ParcelFileDescriptor.MODE_CREATE));
            } catch (FileNotFoundException e) {
                // The supplier cannot throw a checked exception, so the open failure is rethrown
                // unchecked.
                throw new IllegalStateException(e);
            }
        });
        // Delivers RESULT_OK with the document Uri as data, as a real picker would; the toast and
        // file asserts that follow need the export to have finished by the time this returns.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(document));
        assertEquals("File exported", ShadowToast.getTextOfLatestToast());
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @After
    public void resetCrs() {
        // The DXF test switches the active CRS, and a leftover value would change what later tests
        // convert.
        MapsActivity.crsCode = "EPSG:4326";
    }

    @Test
    public void csvFromTheMapMenuHoldsBothMeasures() throws Exception {
        insertTwoMeasures();
        try (ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class).setup()) {
            MapsActivity activity = controller.get();
            // On the map screen item 1 is CSV, which matches the ".csv" name and request code 115
            // checked next.
            chooseExport(activity, 1);
            String csv = pickFile(activity, "fileName.csv", 115);
            String[] lines = csv.split("\n");
            // Header of seven quoted columns; each data row below must keep the same column count
            // and quoting.
            assertEquals("\"ID\",\"Type\",\"Value\",\"Notes\",\"Data\",\"Extras\",\"Photo\"", lines[0]);
            assertEquals("\"Road\",\"Distance\",\"1.363 km\",\"\",\"" + LINE + "\",\"\",\"\"", lines[1]);
            assertEquals("\"2\",\"Point\",\"45.0,15.0\",\"Well\",\"45.0,15.0\",\"\",\"\"", lines[2]);
            // Null fields of a row must not appear as the text "null".
            assertFalse(csv.contains("null"));
        }
    }

    @Test
    public void kmlFromTheListMenuHoldsBothMeasures() throws Exception {
        insertTwoMeasures();
        try (ActivityController<ListActivity> controller = Robolectric.buildActivity(ListActivity.class).setup()) {
            ListActivity activity = controller.get();
            // Runs pending main-looper work left by setup before the toolbar menu is used.
            shadowOf(Looper.getMainLooper()).idle();
            // The list screen's export action is reached through the menu of the appcompat
            // action-bar Toolbar, not through clickMenuItem as on the map screen.
            Menu actionBarMenu = ((Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
            assertTrue(actionBarMenu.performIdentifierAction(R.id.action_export, 0));
            // On the list screen item 0 is KML, paired with ".kml" and request code 114.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            shadowOf(Looper.getMainLooper()).idle();
            String kml = pickFile(activity, "fileName.kml", 114);
            assertTrue(kml.contains("<name>Road</name>"));
            assertTrue(kml.contains("<description>Distance: 1.363 km, Note: </description>"));
            // Expected coordinates come from decoding LINE, not from the literal degrees, so any
            // rounding in format and decode does not break the match; each vertex is longitude
            // first, then latitude and altitude 0, and is followed by a space and a newline.
            StringBuilder coordinates = new StringBuilder("<coordinates>");
            for (LatLng vertex : DisplayHelper.decodePath(LINE)) {
                coordinates.append(vertex.longitude).append(',').append(vertex.latitude).append(",0 \n");
            }
            assertTrue(kml.contains(coordinates + "</coordinates>"));
            assertTrue(kml.contains("<name>ID:2</name>"));
            assertTrue(kml.contains("<description>Note: Well</description>"));
            // The point is written longitude first: 45N 15E becomes 15.0,45.0,0.
            assertTrue(kml.contains("<coordinates>15.0,45.0,0</coordinates>"));
        }
    }

    @Test
    public void dxfInTheActiveCrsHoldsTheConvertedCoordinates() throws Exception {
        insertTwoMeasures();
        try (ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class).setup()) {
            MapsActivity activity = controller.get();
            // Set after setup but before the dialog opens, so the dialog sees UTM zone 33N as the
            // active CRS.
            MapsActivity.crsCode = "EPSG:32633";
            chooseExport(activity, 2);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            TextView warning = dialog.findViewById(R.id.text_crsexportwarning);
            ((Spinner) dialog.findViewById(R.id.spinner_coordinates)).setSelection(1);
            // Lets the spinner's selection listener run; choosing entry 1 shows the warning that
            // names the active code.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, warning.getVisibility());
            assertTrue(warning.getText().toString().endsWith("EPSG:32633"));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            String dxf = pickFile(activity, "fileName.dxf", 1171);
            // 45N 15E lies on the central meridian of zone 33N, so the first vertex has easting
            // exactly 500000.0 (the false easting) and northing 4982950.4; group 8 carries the
            // layer, 90 the vertex count 2, and 10/20 the x and y.
            assertTrue(dxf.startsWith("0\nSECTION\n2\nENTITIES\n0\nLWPOLYLINE\n8\nDistance\n90\n2\n70\n0\n10\n500000.0\n20\n4982950.4\n"));
            // The point measure comes last with the same converted coordinates, followed by the
            // end of the entities section and EOF.
            assertTrue(dxf.endsWith("0\nPOINT\n8\nPoint\n10\n500000.0\n20\n4982950.4\n0\nENDSEC\n0\nEOF\n"));
        }
    }
}
