/*
 * Lists the rows of the measures database in an adapter that the search box filters, and routes a
 * tapped row through a menu to the details screen or to a name or note editor. Activity results
 * first go to MapsActivity.writeExport for export requests. Photo results store the resolved image
 * path on the row in photoId and reload the list. photoId and photoPath are kept in the saved
 * instance state, so they survive recreation of the screen.
 */
package com.evdeza.measure;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.dialogs.ExportMenuListener;
import app.dialogs.InsertListItemListener;
import app.dialogs.ListCloseListener;
import app.dialogs.MeasureDatabaseHelper;
import app.dialogs.MeasureListAdapter;
import app.dialogs.UpdateListItemListener;
import app.geometry.snap.ImagePathResolver;

/**
 * The saved measures, filtered by the id typed in the search box. A row opens its details,
 * renames it or edits its note; its photo comes from the gallery (request 111) or the camera
 * (permission request 10, then request 1).
 */
public class ListActivity extends AppCompatActivity {
    /**
     * Opened in onCreate and used by loadList, the item menu and the photo update.
     */
    public MeasureDatabaseHelper database;
    public MeasureListAdapter adapter;
    public ListView listView;
    public EditText searchText;
    // The row whose photo is being set, and the file the camera writes.
    public String photoId;
    /**
     * Set by openCamera before the camera starts and read back when request 1 returns.
     */
    public String photoPath;
    // The CRS spinner of the DXF export dialog.
    public final List<String> crsNames = MapsActivity.crsNames;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        // The database must exist before loadList runs at the end of onCreate.
        database = new MeasureDatabaseHelper(this);
        // A photo started before the screen was recreated still needs its row and file.
        if (savedInstanceState != null) {
            photoId = savedInstanceState.getString("photoId");
            photoPath = savedInstanceState.getString("photoPath");
        }
        listView = findViewById(R.id.listView);
        searchText = findViewById(R.id.searchText);
        // Each keystroke re-filters the adapter that is current at that moment; loadList creates
        // one before the screen takes input.
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's item at the tapped position is passed on as the row id that the
                // menu uses for its database lookups.
                showItemMenu((String) adapter.getItem(position));
            }
        });
        loadList();
    }

    /** Reads every row of measure_table into a new adapter, keeping the typed filter. */
    public void loadList() {
        // Six parallel lists, one entry per row, so index i of each list belongs to the same
        // measure. The coordinate and colour columns (2 and 5) are not read.
        ArrayList<String> ids = new ArrayList<>(), types = new ArrayList<>(), results = new ArrayList<>(),
                notes = new ArrayList<>(), photos = new ArrayList<>(), names = new ArrayList<>();
        // try-with-resources closes the cursor even if reading a row fails.
        try (Cursor cursor = database.getAllMeasures()) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
                types.add(cursor.getString(1));
                results.add(cursor.getString(3));
                notes.add(cursor.getString(4));
                photos.add(cursor.getString(6));
                names.add(cursor.getString(7));
            }
        }
        // A fresh adapter replaces the old one, so its filter starts empty; the next lines apply
        // the typed text again.
        adapter = new MeasureListAdapter(this, ids, types, results, notes, photos, names);
        listView.setAdapter(adapter);
        if (searchText.length() > 0) {
            adapter.getFilter().filter(searchText.getText());
        }
    }

    /** Items of menu_array_list_item: 0 details, 1 rename, 2 edit the note. */
    public void showItemMenu(String id) {
        // which is the index into this array, and choice 0 leaves before any edit view is
        // inflated.
        String[] items = getResources().getStringArray(R.array.menu_array_list_item);
        new AlertDialog.Builder(this).setItems(items, (dialog, which) -> {
            if (which == 0) {
                // The details screen receives the row id under the extra key "1".
                startActivity(new Intent(this, MeasureDetailActivity.class).putExtra("1", id));
                return;
            }
            View dialogView = getLayoutInflater().inflate(R.layout.update_note, null);
            EditText editText = dialogView.findViewById(R.id.editTextNote);
            // Prefills the editor from the row: column 7 (name) for a rename, column 4 (note)
            // otherwise. A missing row leaves the field empty.
            try (Cursor cursor = database.getMeasureById(id)) {
                if (cursor.moveToFirst()) {
                    editText.setText(cursor.getString(which == 1 ? 7 : 4));
                }
            }
            // A rename saves through InsertListItemListener and a note edit through
            // UpdateListItemListener; both get the same field and id, and the title is the chosen
            // menu item.
            new AlertDialog.Builder(this).setTitle(items[which]).setView(dialogView)
                    .setPositiveButton(getString(R.string.save), which == 1
                            ? new InsertListItemListener(this, editText, id)
                            : new UpdateListItemListener(this, editText, id))
                    .setNegativeButton(getString(R.string.cancel), new ListCloseListener(this))
                    .show();
        }).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Export opens the export menu shared with MapsActivity, answered here by
        // ExportMenuListener; other items fall through to the superclass.
        if (item.getItemId() == R.id.action_export) {
            MapsActivity.showExportMenu(this, new ExportMenuListener(this));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Asks for a new document named name; onActivityResult writes the export into it. */
    public static void createFile(ListActivity activity, String name, int requestCode) {
        // Uses the same picker as the map screen, so the result arrives in onActivityResult under
        // requestCode and writeExport handles it.
        MapsActivity.startCreateFile(activity, name, requestCode);
    }

    /** Starts the camera writing to a new file shared through the FileProvider. */
    public void openCamera() {
        try {
            // The timestamp plus the unique suffix that createTempFile adds keeps successive
            // photos apart. The file goes in the app's external Pictures directory.
            File photoFile = File.createTempFile("JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_",
                    ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
            // The result of request 1 carries no path, so the path is kept here before the camera
            // starts and is read back in onActivityResult.
            photoPath = photoFile.getAbsolutePath();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The authority must name a configured FileProvider. Otherwise getUriForFile throws
            // IllegalArgumentException, which the RuntimeException branch below catches.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.sample.measure.fileprovider", photoFile));
            startActivityForResult(intent, 1);
        } catch (IOException | RuntimeException e) {
            Toast.makeText(this, getString(R.string.failed_to_load_camera), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request 10, the camera permission, is handled. A first result of 0
        // (PERMISSION_GRANTED) opens the camera; a denial or an empty result array does nothing.
        if (requestCode == 10 && grantResults.length > 0 && grantResults[0] == 0) {
            openCamera();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a photo result arriving after the activity is recreated still knows its
        // row and its file.
        outState.putString("photoId", photoId);
        outState.putString("photoPath", photoPath);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result is ignored. writeExport returns true for export request codes, and by
        // then it has already written the file and shown its toast.
        if (resultCode != RESULT_OK || MapsActivity.writeExport(this, requestCode, data)) {
            return;
        }
        // Gallery results (111) resolve the picked Uri and may give null; camera results (1) use
        // photoPath because the camera wrote to that file; any other code gives null.
        String path = requestCode == 111 && data != null ? ImagePathResolver.resolvePath(this, data.getData())
                : requestCode == 1 ? photoPath : null;
        // A null path means no database update and no reload.
        if (path != null) {
            database.updatePhoto(photoId, path);
            Toast.makeText(this, getString(R.string.image_saved), Toast.LENGTH_LONG).show();
            loadList();
        }
    }
}
