/*
 * Tests MeasureDetailActivity, the screen that shows one saved measure and lets the user edit its
 * note and photo and share it. start inserts one row through MeasureDatabaseHelper and opens the
 * activity with extra "1". row then reads that row back by id "1", so every test works on the same
 * measure. The photo tests register a content provider for MediaStore and answer started
 * activities through Robolectric's shadow activity. They also recreate the activity to check that
 * a camera shot started before a recreate is still stored after it.
 */
package com.evdeza.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import app.dialogs.MeasureDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class MeasureDetailActivityTest {

    /** The gallery's media provider: every image row has its file in the DATA column. */
    public static class GalleryProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Returns one DATA row whatever the URI, projection or selection, so any image URI
         * resolves to the same file path.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{"/sdcard/DCIM/field.jpg"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        /**
         * Writes are not expected here: insert returns null, and delete and update change nothing.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private ActivityController<MeasureDetailActivity> start() {
        // The helper is closed right after the insert; the activity reads the row through its own
        // database field.
        MeasureDatabaseHelper db = new MeasureDatabaseHelper(RuntimeEnvironment.getApplication());
        // The note is empty, which the screen shows as "Add notes". The tests read back the type,
        // value, name and attribute from this insert.
        db.insertMeasureFull("Area", "_p~iF~ps|U_ulLnnqC_mqNvxq`@", "3.2 ha", "", "120,0,128,0", "Big field", "4", "crop=wheat");
        db.close();
        // The extra's key and value are both "1". row looks the measure up by id "1", the first
        // row in the test's fresh database.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeasureDetailActivity.class).putExtra("1", "1");
        return Robolectric.buildActivity(MeasureDetailActivity.class, intent).setup();
    }

    /**
     * moveToFirst fails the test if no row has that id. The caller closes the cursor.
     */
    private static Cursor row(MeasureDetailActivity activity) {
        Cursor c = activity.database.getMeasureById("1");
        assertTrue(c.moveToFirst());
        return c;
    }

    @Test
    public void showsTheSavedRow() {
        try (ActivityController<MeasureDetailActivity> controller = start()) {
            MeasureDetailActivity activity = controller.get();
            assertEquals("Area", ((TextView) activity.findViewById(R.id.type)).getText().toString());
            assertEquals("3.2 ha", ((TextView) activity.findViewById(R.id.value)).getText().toString());
            // An empty stored note is displayed as placeholder text, not as an empty label.
            assertEquals("Add notes", ((TextView) activity.findViewById(R.id.note)).getText().toString());
            assertEquals("crop=wheat", ((TextView) activity.findViewById(R.id.attribute)).getText().toString());
            assertEquals("Big field", ((CollapsingToolbarLayout) activity.findViewById(R.id.collapsing_toolbar)).getTitle().toString());
        }
    }

    @Test
    public void noteSavedFromTheEditorReachesRowAndLabel() {
        try (ActivityController<MeasureDetailActivity> controller = start()) {
            MeasureDetailActivity activity = controller.get();
            // Clicking the note label opens an editor dialog; its EditText is filled and the
            // dialog confirmed. Idling lets the save finish before the label and column 4 are
            // checked.
            activity.findViewById(R.id.note).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) dialog.findViewById(R.id.editTextNote)).setText("north corner");
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals("north corner", ((TextView) activity.findViewById(R.id.note)).getText().toString());
            try (Cursor c = row(activity)) {
                assertEquals("north corner", c.getString(4));
            }
        }
    }

    @Test
    public void galleryResultStoresThePhotoPath() {
        Robolectric.setupContentProvider(GalleryProvider.class, MediaStore.AUTHORITY);
        try (ActivityController<MeasureDetailActivity> controller = start()) {
            MeasureDetailActivity activity = controller.get();
            activity.findViewById(R.id.cameraButton).performClick();
            // Item 0 of the photo dialog is the gallery: it must start ACTION_PICK with request
            // code 2.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            assertEquals(2, pick.requestCode);
            // receiveResult hands back the URI as the gallery's answer. The activity must resolve
            // it to the provider's DATA path and store that path in column 6.
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.parse("content://media/external/images/media/7")));
            assertEquals("/sdcard/DCIM/field.jpg", activity.photoPath);
            try (Cursor c = row(activity)) {
                assertEquals("/sdcard/DCIM/field.jpg", c.getString(6));
            }
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cameraShotAfterARecreateIsStoredAndKeepsThePickedGalleryFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A real file in the cache directory becomes the row's current photo, so the test can
        // later check that the file is not deleted.
        File gallery = File.createTempFile("field", ".jpg", app.getCacheDir());
        // The camera permission, the camera feature and an activity that resolves
        // ACTION_IMAGE_CAPTURE are all set up so that item 1 can start the camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.camera.any", true);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        try (ActivityController<MeasureDetailActivity> controller = start()) {
            // Setting the photo and then recreating makes the screen start with that file already
            // on the row.
            controller.get().database.updatePhoto("1", gallery.getPath());
            controller.recreate();
            MeasureDetailActivity activity = controller.get();
            activity.findViewById(R.id.cameraButton).performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
            // newPhotoPath names the file the camera should write, so a 4 by 4 JPEG is written
            // there the way a camera app would write it.
            String shot = activity.newPhotoPath;
            ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", new File(shot));
            // The screen is recreated (a rotation) while the camera app is open.
            controller.recreate();
            // Request code 1 is the camera result. Its data is null, so the activity must use the
            // path it kept across the recreate, not a path from the intent.
            shadowOf(controller.get()).callOnActivityResult(1, Activity.RESULT_OK, null);
            try (Cursor c = row(controller.get())) {
                assertEquals(shot, c.getString(6));
            }
            // The previously picked gallery file must still exist after the row's path is
            // replaced.
            assertTrue(gallery.exists());
        }
    }

    @Test
    public void shareBuildsAChooserWithTheMeasureText() {
        try (ActivityController<MeasureDetailActivity> controller = start()) {
            MeasureDetailActivity activity = controller.get();
            activity.findViewById(R.id.shareButton).performClick();
            // Sharing starts a chooser directly, not for a result. The chooser wraps the send
            // intent that carries the text.
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("text/plain", send.getType());
            // Notes is empty because the inserted note is empty, and every field line ends with a
            // newline.
            assertEquals("ID: 1\nName: Big field\nType: Area\nValue: 3.2 ha\nNotes: \n",
                    send.getStringExtra(Intent.EXTRA_TEXT));
        }
    }
}
