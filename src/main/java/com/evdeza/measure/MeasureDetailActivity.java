/*
 * Shows one stored measure, found by the id in intent extra "1", with its type, value, note,
 * attribute and photo, and lets the user replace the photo. For the camera, a permission result
 * with request code 10 leads to openCamera. openCamera creates a file through createImageFile,
 * records it in newPhotoPath and starts the capture with request code 1. onActivityResult then
 * stores that path, adds it to the gallery and deletes the previous camera file. Request code 2
 * brings in an image picked elsewhere, resolved to a path by ImagePathResolver. newPhotoPath ties
 * these steps together and survives recreation through onSaveInstanceState.
 */
package com.evdeza.measure;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import app.dialogs.DetailActionListener;
import app.dialogs.DetailMenuClickListener;
import app.dialogs.MeasureDatabaseHelper;
import app.dialogs.DoNothingDialogListener;


import app.geometry.snap.ImagePathResolver;

public final class MeasureDetailActivity extends FragmentActivity {
    public static final int DEFAULT_CODE = 0;
    /**
     * Path of the file a capture writes to, or of the last picked image; set before the camera
     * starts and read when its result arrives.
     */
    public String newPhotoPath;
    /**
     * Path currently stored for the measure and shown in backdropView, or null when there is none.
     */
    public String photoPath;
    public TextView attributeView;
    public ImageView backdropView;
    public FloatingActionButton cameraButton;
    public MeasureDatabaseHelper database;
    public TextView noteView;
    public FloatingActionButton shareButton;
    public TextView typeView;
    public TextView valueView;
    /**
     * Id taken from intent extra "1", used for every database read and write in this screen.
     */
    public String measureId;
    public String typeValue;
    public String valueText;
    public String noteText;
    public String measureTitle;
    public String attributeText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measure_detail);
        this.database = new MeasureDatabaseHelper(this);
        this.backdropView = findViewById(R.id.backdrop);
        this.typeView = findViewById(R.id.type);
        this.valueView = findViewById(R.id.value);
        this.noteView = findViewById(R.id.note);
        if (this.noteView != null) {
            // Underlined, so the note reads as a tappable link.
            this.noteView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        }
        this.attributeView = findViewById(R.id.attribute);
        if (this.attributeView != null) {
            this.attributeView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        }
        this.cameraButton = findViewById(R.id.cameraButton);
        this.shareButton = findViewById(R.id.shareButton);
        this.measureId = getIntent().getStringExtra("1");
        // A camera shot started before the screen was recreated still needs its file path.
        if (savedInstanceState != null) {
            newPhotoPath = savedInstanceState.getString("newPhotoPath");
        }
        CollapsingToolbarLayout toolbarLayout = findViewById(R.id.collapsing_toolbar);
        Objects.requireNonNull(toolbarLayout, "findViewById(R.id.collapsing_toolbar)");
        Objects.requireNonNull(this.database);
        // Columns are read by position (1 type, 3 value, 4 note, 6 photo, 7 title, 8 attribute),
        // so they must match the column order of getMeasureById's query. When several rows come
        // back, each one overwrites the fields and views, and the last row wins.
        Cursor cursorMeasure = this.database.getMeasureById(this.measureId);
        int count = cursorMeasure.getCount();
        if (count != 0) {
            while (cursorMeasure.moveToNext()) {
                this.typeValue = cursorMeasure.getString(1);
                this.valueText = cursorMeasure.getString(3);
                this.noteText = cursorMeasure.getString(4);
                this.measureTitle = cursorMeasure.getString(7);
                this.attributeText = cursorMeasure.getString(8);
                if (this.typeView != null) {
                    this.typeView.setText(this.typeValue);
                }
                if (this.valueView != null) {
                    this.valueView.setText(this.valueText);
                }
                // A null or empty note or attribute shows the add_notes or add_attribute prompt
                // instead, and that prompt still receives the click listener set below.
                if (this.noteText != null && !this.noteText.isEmpty()) {
                    if (this.noteView != null) {
                        this.noteView.setText(this.noteText);
                    }
                } else {
                    if (this.noteView != null) {
                        this.noteView.setText(getString(R.string.add_notes));
                    }
                }
                if (this.attributeText != null && !this.attributeText.isEmpty()) {
                    if (this.attributeView != null) {
                        this.attributeView.setText(this.attributeText);
                    }
                } else {
                    if (this.attributeView != null) {
                        this.attributeView.setText(getString(R.string.add_attribute));
                    }
                }
                this.photoPath = cursorMeasure.getString(6);
                // A null path, or a Glide call that throws right away, shows the no_camera_reds
                // placeholder. Load failures that Glide reports later do not reach this catch.
                if (this.photoPath != null) {
                    try {
                        RequestBuilder<Drawable> request = Glide.with(this).load(this.photoPath).apply(new RequestOptions());
                        Objects.requireNonNull(this.backdropView);
                        request.into(this.backdropView);
                    } catch (Exception loadError) {
                        RequestBuilder<Drawable> request = Glide.with(this).load(R.drawable.no_camera_reds).apply(new RequestOptions());
                        Objects.requireNonNull(this.backdropView);
                        request.into(this.backdropView);
                    }
                } else {
                    RequestBuilder<Drawable> request = Glide.with(this).load(R.drawable.no_camera_reds).apply(new RequestOptions());
                    Objects.requireNonNull(this.backdropView);
                    request.into(this.backdropView);
                }
            }
        }
        // Closed after the loop, so the cursor is released whether or not it had rows.
        cursorMeasure.close();
        String toolbarTitle;
        // The literal string "null" counts as no title, like null and empty. In those cases the
        // title falls back to the measure_id_2 text followed by the id.
        if (this.measureTitle != null && !this.measureTitle.isEmpty() && !this.measureTitle.equals("null")) {
            toolbarTitle = this.measureTitle;
        } else {
            toolbarTitle = getString(R.string.measure_id_2) + this.measureId;
        }
        toolbarLayout.setTitle(toolbarTitle);
        // Both listener classes receive this activity and a selector: 0 for the camera and share
        // buttons, 1 for the note and attribute views.
        if (this.cameraButton != null) {
            this.cameraButton.setOnClickListener(new DetailMenuClickListener(this, 0));
        }
        if (this.shareButton != null) {
            this.shareButton.setOnClickListener(new DetailActionListener(this, 0));
        }
        if (this.noteView != null) {
            this.noteView.setOnClickListener(new DetailMenuClickListener(this, 1));
        }
        if (this.attributeView != null) {
            this.attributeView.setOnClickListener(new DetailActionListener(this, 1));
        }
    }

    /**
     * Acts only on request code 10; other codes reach just the superclass. Each permission is
     * stored in a map with its grant result. A CAMERA result of 0, which is
     * PackageManager.PERMISSION_GRANTED, opens the camera; any other result shows a dialog
     * explaining why the camera cannot run.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Objects.requireNonNull(permissions, "permissions");
        Objects.requireNonNull(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10) {
            HashMap hashMapPermissions = new HashMap();
            hashMapPermissions.put("android.permission.CAMERA", Integer.valueOf(0));
            int nextIndex = 0;
            // length is the last index, so an empty array gives -1 and skips the do-while, which
            // would otherwise read index 0. grantResults is read in step with permissions and must
            // be at least as long.
            int length = permissions.length - 1;
            if (length >= 0) {
                do {
                    int index = nextIndex;
                    nextIndex++;
                    hashMapPermissions.put(permissions[index], Integer.valueOf(grantResults[index]));
                } while (nextIndex <= length);
            }
            Integer cameraResult = (Integer) hashMapPermissions.get("android.permission.CAMERA");
            if (cameraResult != null && cameraResult.intValue() == 0) {
                openCamera();
            } else {
                new AlertDialog.Builder(this)
                        .setMessage(getString(R.string.cannot_run_because_permission_to_uses_camera_is_denied))
                        .setPositiveButton(getString(R.string.ok), DoNothingDialogListener.INSTANCE).show();
            }
        }
    }

    /**
     * Relies on newPhotoPath, so it runs only after a capture has set it. The file is announced to
     * the media scanner, added to the MediaStore image collection under its own name, then
     * announced again. A missing file makes insertImage throw FileNotFoundException, which is only
     * printed.
     */
    public final void scanMedia() {
        Intent scanFileIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        File imageFile = new File(newPhotoPath);
        Uri uriImageFile = Uri.fromFile(imageFile);
        scanFileIntent.setData(uriImageFile);
        sendBroadcast(scanFileIntent);
        Objects.requireNonNull(imageFile, "file");
        try {
            MediaStore.Images.Media.insertImage(getContentResolver(), imageFile.getAbsolutePath(), imageFile.getName(), (String) null);
            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(imageFile)));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates an empty file in the app-specific external Pictures folder. createTempFile adds
     * random characters between the timestamp prefix and ".jpg", so two shots in the same second
     * still get different names. newPhotoPath is set here because the camera app writes into this
     * file, and the path is the only way onActivityResult can find it.
     */
    public final File createImageFile() throws IOException {
        File filesDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File imageFile = File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", filesDir);
        newPhotoPath = imageFile.getAbsolutePath();
        return imageFile;
    }

    /**
     * If no app handles ACTION_IMAGE_CAPTURE, nothing happens and no message appears. A file that
     * cannot be created shows a toast and nothing is launched. Any other exception, such as one
     * from FileProvider, shows failed_to_load_camera.
     */
    public final void openCamera() {
        try {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                } catch (IOException createError) {
                    Toast.makeText(this, getString(R.string.error_occurred_while_creating_the_file), Toast.LENGTH_LONG).show();
                }
                if (photoFile != null) {
                    // The authority string must match the provider declared in the manifest, or the
                    // URI lookup throws.
                    takePictureIntent.putExtra(
                            MediaStore.EXTRA_OUTPUT,
                            FileProvider.getUriForFile(this, "com.sample.measure.fileprovider", photoFile));
                    // Request code 1 is the value onActivityResult treats as a capture.
                    startActivityForResult(takePictureIntent, 1);
                }
            }
        } catch (Exception cameraError) {
            Toast.makeText(this, getString(R.string.failed_to_load_camera), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Request code 1 is a capture and 2 an image picked elsewhere. Other codes, and code 2 without
     * data, change nothing. A capture result that is neither OK nor cancelled leaves its file in
     * place.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Toast toastMessage;
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1) {
            if (requestCode == 2 && data != null) {
                Uri uri = data.getData();
                try {
                    // A null resolved path shows the error toast and changes nothing. Otherwise
                    // the database, backdrop and photoPath all switch to the new path, and the
                    // previous file is kept.
                    newPhotoPath = ImagePathResolver.resolvePath(this, uri);
                    if (newPhotoPath != null) {
                        Objects.requireNonNull(this.database);
                        this.database.updatePhoto(this.measureId, newPhotoPath);
                        RequestBuilder<Drawable> request = Glide.with(this).load(newPhotoPath).apply(new RequestOptions());
                        Objects.requireNonNull(this.backdropView);
                        request.into(this.backdropView);
                        photoPath = newPhotoPath;
                        toastMessage = Toast.makeText(this, getString(R.string.image_saved), Toast.LENGTH_LONG);
                    } else {
                        toastMessage = Toast.makeText(this, getString(R.string.error), Toast.LENGTH_LONG);
                    }
                    toastMessage.show();
                } catch (Exception errorMessage) {
                    Toast.makeText(this, getString(R.string.error) + errorMessage, Toast.LENGTH_LONG).show();
                    return;
                }
            }
        } else if (resultCode != RESULT_OK) {
            if (resultCode == RESULT_CANCELED) {
                try {
                    // Removes the empty file createImageFile made for the cancelled shot. A null
                    // newPhotoPath makes the File constructor throw, and the catch ignores it.
                    File refreshedPhoto = new File(newPhotoPath);
                    refreshedPhoto.delete();
                } catch (Exception ignored) {
                }
            }
        } else {
            // The order matters: the new path is stored before the old file is deleted, and
            // photoPath is overwritten last so the check below still sees the previous photo. Any
            // exception skips the remaining steps and shows a single toast.
            try {
                Objects.requireNonNull(this.database);
                this.database.updatePhoto(this.measureId, newPhotoPath);
                Toast.makeText(this, getString(R.string.image_saved), Toast.LENGTH_LONG).show();
                scanMedia();
                // Only an earlier camera shot is deleted; a picked file belongs to the gallery.
                if (photoPath != null && photoPath.startsWith(String.valueOf(getExternalFilesDir(Environment.DIRECTORY_PICTURES)))) {
                    File oldPhoto = new File(photoPath);
                    oldPhoto.delete();
                }
                RequestBuilder<Drawable> request = Glide.with(this).load(newPhotoPath).apply(new RequestOptions());
                Objects.requireNonNull(this.backdropView);
                request.into(this.backdropView);
                photoPath = newPhotoPath;
            } catch (Exception errorMessage) {
                Toast.makeText(this, getString(R.string.something_wrong_with_the_camera_result), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Written under the same key that onCreate reads, so a capture in progress keeps its path if
     * the activity is recreated while the camera app is in front.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("newPhotoPath", newPhotoPath);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
