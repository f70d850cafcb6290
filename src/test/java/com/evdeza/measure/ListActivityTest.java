/*
 * Exercises the saved-measures list: showing rows from the database, filtering by search text,
 * renaming and editing a note through the row dialog, and storing a picked photo. start seeds two
 * rows before the activity is built, so the list shows them after setup. cell renders one row
 * through the adapter, and column reads one column of the row with a given id.
 */
package com.evdeza.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import app.dialogs.MeasureDatabaseHelper;
import app.dialogs.MeasureListAdapter;

@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {

    private ActivityController<ListActivity> start() {
        MeasureDatabaseHelper db = new MeasureDatabaseHelper(RuntimeEnvironment.getApplication());
        // Insert order gives these rows ids 1 and 2; the tests address them by those ids and by
        // list positions 0 and 1.
        db.insertMeasure("Distance", "_p~iF~ps|U_ulLnnqC", "12.5 m", "fence", "North fence");
        db.insertMeasure("Area", "_p~iF~ps|U_ulLnnqC_mqNvxq`@", "3.2 ha", "field", "Big field");
        db.close();
        return Robolectric.buildActivity(ListActivity.class).setup();
    }

    /** The text of the view with the given id in the row at position. */
    private static String cell(ListActivity activity, int position, int id) {
        ListView list = activity.findViewById(R.id.listView);
        // getView with a null convertView builds a fresh row view, so this reads the text whether
        // or not the ListView has laid out its children.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private static String column(ListActivity activity, String id, int column) {
        // Fails the test if no row has this id; try-with-resources closes the cursor.
        try (Cursor c = activity.database.getMeasureById(id)) {
            assertTrue(c.moveToFirst());
            return c.getString(column);
        }
    }

    @Test
    public void listShowsTheSavedMeasuresAndTheFilterKeepsOne() throws Exception {
        try (ActivityController<ListActivity> controller = start()) {
            ListActivity activity = controller.get();
            ListView list = activity.findViewById(R.id.listView);
            assertEquals(2, list.getAdapter().getCount());
            assertEquals("North fence", cell(activity, 0, R.id.textViewName));
            assertEquals("3.2 ha", cell(activity, 1, R.id.textViewRESULT));

            // Android filters on a worker thread and publishes on the UI thread (Robolectric's
            // Filter does both at once): the rows change only when the result is published.
            ReflectionHelpers.callInstanceMethod(((MeasureListAdapter) list.getAdapter()).getFilter(),
                    "performFiltering", ReflectionHelpers.ClassParameter.from(CharSequence.class, "2"));
            // Calling performFiltering directly runs only the background half of the filter, so
            // the count stays at 2: the rows change only when a result is published.
            assertEquals(2, list.getAdapter().getCount());

            ((EditText) activity.findViewById(R.id.searchText)).setText("2");
            // Typing starts the filter off the main thread; this waits up to 100 rounds of 20 ms,
            // about two seconds, idling the main looper so the result can publish, and stops as
            // soon as one row is left.
            for (int i = 0; i < 100 && list.getAdapter().getCount() != 1; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(1, list.getAdapter().getCount());
            assertEquals("Area", cell(activity, 0, R.id.textViewTYPE));
        }
    }

    @Test
    public void renameAndNoteEditReachTheRowAndTheList() {
        try (ActivityController<ListActivity> controller = start()) {
            ListActivity activity = controller.get();
            ListView list = activity.findViewById(R.id.listView);
            String[] edits = {"South fence", "new posts"};
            // Item 1 of the row dialog renames and item 2 edits the note; both editors use
            // editTextNote, and edits[item - 1] pairs each item with its text.
            for (int item = 1; item <= 2; item++) {
                shadowOf(list).performItemClick(0);
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
                AlertDialog editor = ShadowAlertDialog.getLatestAlertDialog();
                ((EditText) editor.findViewById(R.id.editTextNote)).setText(edits[item - 1]);
                editor.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                // Runs the save and list refresh posted by the positive button before the next
                // click.
                ShadowLooper.idleMainLooper();
            }
            // Row id 1 is list position 0: column 7 holds the name and column 4 the note.
            assertEquals("South fence", column(activity, "1", 7));
            assertEquals("new posts", column(activity, "1", 4));
            assertEquals("South fence", cell(activity, 0, R.id.textViewName));
            assertEquals("new posts", cell(activity, 0, R.id.textViewNOTE));
        }
    }

    @Test
    public void photoPickedForARowIsStoredInItsPhotoColumn() {
        try (ActivityController<ListActivity> controller = start()) {
            ListActivity activity = controller.get();
            ListView list = activity.findViewById(R.id.listView);
            // Tapping the avatar of position 1 (row id 2) opens a chooser whose item 0 starts an
            // ACTION_PICK request with code 111.
            list.getAdapter().getView(1, null, list).findViewById(R.id.avatar).performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            assertEquals(111, pick.requestCode);
            File photo = new File(activity.getFilesDir(), "field.jpg");
            // The photo file is never created; only its path is passed back and stored.
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            assertEquals(photo.getPath(), column(activity, "2", 6));
            // The other row's photo column stays null.
            assertEquals(null, column(activity, "1", 6));
            // The adapter's displayPhotos entry 1 shows the new path without the list being
            // rebuilt.
            assertEquals(photo.getPath(), ((MeasureListAdapter) list.getAdapter()).displayPhotos.get(1));
        }
    }
}
