/*
 * Tests the CRS list screen: the first-time load on a paused AsyncTask executor, setting a code as
 * active, saving custom WKT from the editor, and searching by code. Before each test the static
 * flags on MapsActivity are reset and AsyncTasks are routed to a PausedExecutorService, so the
 * progress dialog can be seen before the load runs. The load is then run and its stored state
 * checked; tapCode clicks the row of a code and returns the options dialog it opens.
 */
package com.evdeza.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import app.dialogs.PlaceFilter;

@RunWith(RobolectricTestRunner.class)
public class ListCRSActivityTest {

    /**
     * UTM zone 33N on WGS 84: central meridian 15, false easting 500000 and scale 0.9996, so it
     * projects 45N 15E to the same x and y as EPSG:32633.
     */
    private static final String UTM33N_WKT = "PROJCS[\"WGS_1984_UTM_Zone_33N\",GEOGCS[\"GCS_WGS_1984\","
            + "DATUM[\"D_WGS_1984\",SPHEROID[\"WGS_1984\",6378137.0,298.257223563]],PRIMEM[\"Greenwich\",0.0],"
            + "UNIT[\"Degree\",0.0174532925199433]],PROJECTION[\"Transverse_Mercator\"],"
            + "PARAMETER[\"False_Easting\",500000.0],PARAMETER[\"False_Northing\",0.0],"
            + "PARAMETER[\"Central_Meridian\",15.0],PARAMETER[\"Scale_Factor\",0.9996],"
            + "PARAMETER[\"Latitude_Of_Origin\",0.0],UNIT[\"Meter\",1.0]]";

    /**
     * Tasks queued here run only when runAll is called.
     */
    private final PausedExecutorService executor = new PausedExecutorService();
    private ListCRSActivity activity;

    @Before
    public void openScreenFirstTime() {
        // The flags are static, so each test starts from the first-time-load path and not from a
        // state another test left behind.
        MapsActivity.isCRSLoaded = false;
        MapsActivity.crsCode = "EPSG:4326";
        MapsActivity.useCustomPrj = false;
        // Must come before the activity is built, since creating it starts the load.
        ShadowPausedAsyncTask.overrideExecutor(executor);
        activity = Robolectric.buildActivity(ListCRSActivity.class).setup().get();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        // Runs the background load, then idles the main looper so the completion step runs there
        // and dismisses the progress dialog.
        executor.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progress.isShowing());
        assertTrue(MapsActivity.isCRSLoaded);
        assertTrue(activity.getSharedPreferences("myPref", 0).getBoolean("isCRSLoadedValue", false));
        assertEquals(View.GONE, activity.findViewById(R.id.ad_view_container).getVisibility());
    }

    @After
    public void shutDown() {
        // Drops any tasks still queued so they cannot run into the next test.
        executor.shutdownNow();
    }

    private AlertDialog tapCode(String code) {
        ListView list = activity.listView;
        int position = activity.crsCodes.indexOf(code);
        // The row's position in crsCodes serves as both the position and the id of the click;
        // getView builds the view that is passed with it.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void codeSetAsActiveIsStoredWithItsName() {
        AlertDialog options = tapCode("32633");
        // The title joins "EPSG:", the code and the name stored for it in crs_table.
        assertEquals("EPSG:32633 WGS 84 / UTM zone 33N", shadowOf(options).getTitle().toString());
        shadowOf(options).clickOnItem(0);

        assertEquals("EPSG:32633", MapsActivity.crsCode);
        SharedPreferences prefs = activity.getSharedPreferences("myPref", 0);
        assertEquals("EPSG:32633", prefs.getString("CRSValue", null));
        // Setting an EPSG code as active stores the custom-WKT flag as false.
        assertFalse(prefs.getBoolean("isWKTValue", true));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("EPSG:32633"));
        // projectFromCrsString converts with whatever CRS is active now, so this checks the new
        // code took effect.
        assertUtm33(app.dialogs.CoordinateUtils.projectFromCrsString(45, 15));
        try (Cursor c = activity.dbHelper.getReadableDatabase().rawQuery(
                "select CRSNAME from crs_table where CRSCODE = ?", new String[]{"32633"})) {
            assertTrue(c.moveToFirst());
            assertEquals("WGS 84 / UTM zone 33N", c.getString(0));
        }
    }

    @Test
    public void wktSavedFromEditorBecomesActive() {
        // Item 2 opens the WKT editor, filled with the definition of the tapped code.
        shadowOf(tapCode("32633")).clickOnItem(2);
        AlertDialog editor = ShadowAlertDialog.getLatestAlertDialog();
        EditText wkt = editor.findViewById(R.id.editTextWKT);
        assertTrue(wkt.getText().toString().contains("UTM zone 33N"));

        wkt.setText("not a wkt");
        // The neutral button saves the text; invalid WKT opens a caution with
        // unsupported_crs_codes and leaves useCustomPrj false.
        editor.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog caution = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.unsupported_crs_codes), shadowOf(caution).getMessage().toString());
        assertFalse(MapsActivity.useCustomPrj);

        // Confirming the caution brings the editor back as the latest dialog, so a second attempt
        // can be made.
        caution.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        editor = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) editor.findViewById(R.id.editTextWKT)).setText(UTM33N_WKT);
        editor.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MapsActivity.useCustomPrj);
        assertEquals(UTM33N_WKT, MapsActivity.customWktValue);
        SharedPreferences prefs = activity.getSharedPreferences("myPref", 0);
        assertTrue(prefs.getBoolean("isWKTValue", false));
        assertEquals(UTM33N_WKT, prefs.getString("WKTValue", null));
        // The custom WKT must project 45N 15E the same way EPSG:32633 does.
        assertUtm33(app.dialogs.CoordinateUtils.projectFromCrsString(45, 15));
    }

    /** 45N 15E lies on the central meridian of UTM zone 33N. */
    static void assertUtm33(String xy) {
        String[] parts = xy.split(" ");
        // The easting is checked within 0.01 m and the northing within 1 m.
        assertEquals(500000.0, Double.parseDouble(parts[0]), 0.01);
        assertEquals(4982950.4, Double.parseDouble(parts[1]), 1.0);
    }

    @Test
    public void searchFiltersListByCode() {
        MenuBuilder menu = new MenuBuilder(activity);
        // Inflating into a MenuBuilder gives the SearchView without a real action bar.
        activity.onCreateOptionsMenu(menu);
        SearchView search = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // Filtering on a worker thread leaves the shown rows alone until the result is published.
        int all = activity.adapter.getCount();
        ((PlaceFilter) activity.adapter.getFilter()).performFiltering("3263");
        // performFiltering alone does not publish, so the adapter count is unchanged.
        assertEquals(all, activity.adapter.getCount());

        search.setQuery("3263", false);
        // Every looper is idled, so the filter's own thread finishes and the main looper publishes
        // the result.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }

        ListView list = activity.listView;
        // Eleven loaded codes start with "3263", and every row shown must start with that prefix.
        assertEquals(11, list.getAdapter().getCount());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            assertTrue(((String) list.getAdapter().getItem(i)).startsWith("3263"));
        }
    }
}
