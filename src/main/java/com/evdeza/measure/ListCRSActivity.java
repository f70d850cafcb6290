/*
 * Lists EPSG coordinate reference systems stored in the SQLite table crs_table, lets the user
 * search them by code, and opens a menu to pick one as active, view its name, or edit its WKT. On
 * first use (MapsActivity.isCRSLoaded false), LoadCrsTask copies every EPSG code from the CTS
 * registry into the table off the UI thread and then calls loadCrsList. Otherwise loadCrsList
 * reads the table at once. Names start empty and are resolved from the registry on first click,
 * then written back to the table. Choices are kept both in static MapsActivity fields and in the
 * "myPref" preferences, and a banner ad is shown and driven through the lifecycle unless
 * MapsActivity.adsRemoved is set.
 */
package com.evdeza.measure;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;

import app.dialogs.AdContainerHider;
import app.dialogs.CoordinateUtils;
import app.dialogs.CustomWktClickListener;
import app.dialogs.DismissListCrsListener;
import app.dialogs.MeasureDatabaseHelper;
import app.dialogs.PlaceListAdapter;

import org.cts.CRSFactory;
import org.cts.crs.CoordinateReferenceSystem;
import org.cts.registry.EPSGRegistry;

import ads.AdInitializer;
import ads.AdRequest;
import ads.BannerAdView;
import ads.Payload;

import events.MapEvent;
import events.MapEventListener;

public class ListCRSActivity extends BaseActivity {

    public MeasureDatabaseHelper dbHelper;
    /**
     * crsCodes and crsNames are parallel lists: the same index describes the same table row, and
     * both feed PlaceListAdapter.
     */
    public ArrayList<String> crsCodes = new ArrayList<String>();
    public ArrayList<String> crsNames = new ArrayList<String>();
    public ListView listView;
    public PlaceListAdapter adapter;
    /**
     * Filled by LoadCrsTask with every code the EPSG registry reports.
     */
    public Set<String> supportedCodes;
    public SharedPreferences preferences;
    /**
     * Set by the list click handler and read later by the option dialog, so it always refers to
     * the last row tapped.
     */
    public String selectedCode;
    /**
     * Created in LoadCrsTask.onPreExecute and dismissed in onPostExecute or onDestroy, whichever
     * comes first.
     */
    public ProgressDialog progressDialog;
    public BannerAdView adView;
    public FrameLayout adContainer;
    public static final int DEFAULT_FLAG = 0;

    /**
     * The editor is opened here and given to the save listener, which decides what is written.
     * When useCustomPrj is set, the stored customWktValue is shown instead of the WKT looked up for
     * crsCode.
     */
    public static void showWktDialog(ListCRSActivity listCRSActivity, String crsCode) {
        // The editor is not applied here; it is handed to CustomWktClickListener along with the
        // text field.
        SharedPreferences.Editor editor = listCRSActivity.preferences.edit();

        AlertDialog.Builder customDialog = new AlertDialog.Builder(listCRSActivity);
        LayoutInflater layoutInflater = listCRSActivity.getLayoutInflater();
        View dialogView = layoutInflater.inflate(R.layout.custom_dialog_wkt, null);
        customDialog.setView(dialogView);
        customDialog.setTitle("Create / Edit WKT");

        EditText editTextInput = dialogView.findViewById(R.id.editTextWKT);
        String wktCtx = (MapsActivity.useCustomPrj ? MapsActivity.customWktValue : CoordinateUtils.getCrsWkt(crsCode));
        editTextInput.setText(wktCtx);

        customDialog.setPositiveButton(listCRSActivity.getString(R.string.close), new DismissListCrsListener(listCRSActivity));

        customDialog.setNeutralButton("Save & Set as CRS", new CustomWktClickListener(listCRSActivity, editTextInput, editor));
        customDialog.show();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_crs);
        listView = findViewById(R.id.listview);
        dbHelper = new MeasureDatabaseHelper(this);
        // Mode 0 is Context.MODE_PRIVATE. This file reads and writes the keys CRSValue, isWKTValue
        // and isCRSLoadedValue in this file.
        preferences = getSharedPreferences("myPref", 0);
        // isCRSLoaded records whether the EPSG codes were already copied into crs_table; only on the first
        // run is the slow import started, otherwise the table is read directly.
        if (!MapsActivity.isCRSLoaded) {
            new LoadCrsTask().execute("");
        } else {
            loadCrsList();
        }

        // Initialization events are ignored; the banner is requested right after without waiting
        // for them.
        AdInitializer.initialize(ListCRSActivity.this, new MapEventListener() {
            @Override
            public void onEvent(MapEvent mapEvent) {
            }
        });

        adContainer = this.findViewById(R.id.ad_view_container);
        // The container's height is set from the adaptive size even when ads are removed, so the
        // layout space is reserved in both cases.
        Payload adSize = getAdSize();
        ViewGroup.LayoutParams params = adContainer.getLayoutParams();
        params.height = adSize.heightFor(this);
        adContainer.setLayoutParams(params);
        // adsRemoved switches ads off; the destroy, pause and resume handlers check the same flag so that
        // adView is only touched when it was created.
        if (!MapsActivity.adsRemoved) {
            findViewById(R.id.ad_view_container).setVisibility(View.VISIBLE);
            // Create a new ad view.
            adView = new BannerAdView(this);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
            adContainer.addView(adView);

            // Create an ad request.
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = new AdRequest(builder);
            // Set the adaptive ad size to the ad view.
            adView.setAdSize(adSize);
            // Start loading the ad.
            adView.loadAd(adRequest);
            adView.setAdListener(new AdContainerHider(this));

        }
    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps a showing dialog from outliving its window when the activity is
        // destroyed mid-import.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Destroy the AdView to free up resources
        if (!MapsActivity.adsRemoved) {
            if (adView != null) {
                adView.destroy();
            }
        }
        super.onDestroy();
    }

    /**
     * Rebuilds both lists from crs_table, then replaces the adapter and click listener on every
     * call. The query uses select *, so column 1 is read as the code and column 2 as the name. On
     * any exception a toast is shown, and the adapter is still built from whatever rows were read.
     */
    public final void loadCrsList() {
        crsCodes.clear();
        crsNames.clear();

        Cursor crsCursor = null;
        try {
            SQLiteDatabase writeDatabase = dbHelper.getWritableDatabase();
            crsCursor = writeDatabase.rawQuery("select * from crs_table", null);

            if (crsCursor.getCount() != 0) {
                while (crsCursor.moveToNext()) {
                    crsCodes.add(crsCursor.getString(1));
                    // Null or empty names become "-", which the click handler uses as the marker
                    // for an unresolved name.
                    if (crsCursor.getString(2) == null || crsCursor.getString(2).equals("")) {
                        crsNames.add("-");
                    } else {
                        crsNames.add(crsCursor.getString(2));
                    }
                }
            }
            crsCursor.close();
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.crs_data_failed), Toast.LENGTH_LONG).show();
        }

        adapter = new PlaceListAdapter(this, crsCodes, crsNames);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView textViewCrsCode = view.findViewById(R.id.textViewID);
                TextView textViewCrsName = view.findViewById(R.id.textViewName);
                selectedCode = textViewCrsCode.getText().toString();
                String crsName = textViewCrsName.getText().toString();
                // Unresolved row: the name is looked up in the EPSG registry, stored in CRSNAME
                // for this code, and crsNames is re-read from the table. That re-read relies on
                // the rows coming back in the same order as when crsCodes was filled, so the
                // indexes stay paired. Any failure is swallowed; the title then keeps "-" and the
                // menu still opens.
                if (crsName.equals("-")) {
                    try {
                        CRSFactory cRSFactory = new CRSFactory();
                        cRSFactory.getRegistryManager().addRegistry(new EPSGRegistry());
                        CoordinateReferenceSystem ctx = cRSFactory.getCRS("EPSG:" + selectedCode);
                        crsName = ctx.getName();
                        SQLiteOpenHelper pref = dbHelper;
                        String crsCode = selectedCode;
                        SQLiteDatabase db = pref.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("CRSNAME", crsName);
                        db.update("crs_table", values, "CRSCODE = ?", new String[]{crsCode});
                        crsNames.clear();

                        Cursor crsCursor = dbHelper.getWritableDatabase().rawQuery("select * from crs_table", null);

                        if (crsCursor.getCount() != 0) {

                            while (crsCursor.moveToNext()) {
                                if (crsCursor.getString(2) == null || crsCursor.getString(2).equals("")) {
                                    crsNames.add("-");
                                } else {
                                    crsNames.add(crsCursor.getString(2));
                                }
                            }

                        }
                        crsCursor.close();
                        adapter.notifyDataSetChanged();
                    } catch (Exception ignored) {

                    }
                }
                // The dialog's which index matches this array: 0 sets the active CRS, 1 shows its
                // name, 2 opens the WKT editor.
                String[] options = {"Set as active CRS", "CRS Property", "WKT"};
                AlertDialog.Builder builder = new AlertDialog.Builder(ListCRSActivity.this);
                builder.setTitle("EPSG:" + selectedCode + " " + crsName);
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                // The active CRS is kept both in the static crsCode and in preferences,
                                // and the WKT mode is switched off in both places so that the two
                                // stay consistent.
                                SharedPreferences.Editor preferenceEditor = preferences.edit();
                                MapsActivity.crsCode = "EPSG:" + selectedCode;
                                preferenceEditor.putString("CRSValue", MapsActivity.crsCode);
                                MapsActivity.useCustomPrj = false;
                                preferenceEditor.putBoolean("isWKTValue", false);
                                preferenceEditor.apply();
                                Toast.makeText(ListCRSActivity.this, getString(R.string.your_active_crs_is) + MapsActivity.crsCode, Toast.LENGTH_LONG).show();
                                break;
                            case 1:
                                // The name shown here comes from CoordinateUtils, not from the
                                // list row.
                                String crsCode = "EPSG:" + selectedCode;
                                String msgTxt = crsCode + "\n" + CoordinateUtils.getCrsName(crsCode);
                                AlertDialog.Builder resultDialog = new AlertDialog.Builder(ListCRSActivity.this);
                                resultDialog.setMessage(msgTxt);
                                resultDialog.setPositiveButton("OK", null);
                                resultDialog.create().show();
                                break;
                            case 2:
                                ListCRSActivity.showWktDialog(ListCRSActivity.this, "EPSG:" + selectedCode);
                                break;
                        }
                    }
                });
                builder.create().show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_list_crs, menu);
        MenuItem myItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) myItem.getActionView();
        searchView.setQueryHint(this.getString(R.string.search_crs_code));
        // Codes are numeric, so a number keypad is used; lower-casing leaves digits unchanged.
        // Both submit and every keystroke re-filter the adapter, and returning false leaves
        // SearchView's default handling in place.
        searchView.setInputType(InputType.TYPE_CLASS_NUMBER);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String text) {
                String newText = text.toLowerCase(Locale.getDefault());
                adapter.getFilter().filter(newText);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                String newText = text.toLowerCase(Locale.getDefault());
                adapter.getFilter().filter(newText);
                return false;
            }
        });

        return true;
    }

    @Override
    public void onPause() {
        // Pause the ad view
        if (!MapsActivity.adsRemoved) {
            if (adView != null) {
                adView.pause();
            }
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity after having been paused.
     */
    @Override
    public void onResume() {
        // Resume the ad view
        if (!MapsActivity.adsRemoved) {
            if (adView != null) {
                adView.resume();
            }
        }
        super.onResume();

    }

    /**
     * Determine the adaptive ad size based on the screen width.
     */
    public final Payload getAdSize() {
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Converts the screen width to density-independent units: 1080 px at density 3.0 gives
        // 360.
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);



        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return Payload.forWidth(this, adWidth);
    }

    /**
     * onPreExecute shows a non-cancelable progress dialog on the UI thread. doInBackground
     * rebuilds crs_table off the UI thread and returns false on any exception. onPostExecute then
     * reloads the list and records whether the import succeeded.
     */
    public class LoadCrsTask extends AsyncTask<String, Void, Boolean> {

        @Override
        public void onPreExecute() {
            progressDialog = new ProgressDialog(ListCRSActivity.this);
            progressDialog.setMessage(getString(R.string.loadong_crs_data));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Boolean doInBackground(String... voids) {
            try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                // Removing the table's row from SQLITE_SEQUENCE restarts the AUTOINCREMENT
                // counter, so the re-imported rows are numbered from 1 again.
                db.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE NAME = 'crs_table'");
                db.delete("crs_table", null, null);
                CRSFactory cRSFactory = new CRSFactory();
                cRSFactory.getRegistryManager().addRegistry(new EPSGRegistry());
                supportedCodes = cRSFactory.getSupportedCodes(new EPSGRegistry().getRegistryName());

                for (String code : supportedCodes) {
                    SQLiteDatabase db2 = dbHelper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("CRSCODE", code);
                    // Names are stored as null, so every row first shows "-", and the click
                    // handler fills names one at a time.
                    values.put("CRSNAME", (String) null);
                    db2.insert("crs_table", null, values);
                }
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Skipped if the activity is closing, so isCRSLoaded and the stored flag then keep their old
            // values and the import will run again next time.
            if (!isFinishing()) {
                // On success the list is loaded before the flag is set; on failure the flag is
                // cleared so the import runs again on the next open. Either way the result is
                // persisted under isCRSLoadedValue.
                if (result) {
                    loadCrsList();
                    MapsActivity.isCRSLoaded = true;
                } else {
                    Toast.makeText(ListCRSActivity.this, getString(R.string.crs_data_failed), Toast.LENGTH_LONG).show();
                    MapsActivity.isCRSLoaded = false;
                }
                SharedPreferences.Editor prefEdit = preferences.edit();
                prefEdit.putBoolean("isCRSLoadedValue", MapsActivity.isCRSLoaded);
                prefEdit.apply();
            }
        }


    }
}
