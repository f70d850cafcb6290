/*
 * Shares a measure or opens a dialog to edit its feature attribute, depending on the mode fixed at
 * construction. Sharing reads the measure row through the activity's database and sends a text
 * summary, and it attaches the photo when a photo path is set. Editing builds a dialog on the
 * update_note layout and gives its save button to DetailSaveListener in mode 0, which writes the
 * attribute back and updates the activity's fields.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.evdeza.measure.MeasureDetailActivity;
import com.evdeza.measure.R;

import java.io.File;

/**
 * Mode 0 shares the measure details, any other mode opens the attribute editor.
 */
public final class DetailActionListener implements android.view.View.OnClickListener {

    /**
     * 0 selects sharing; every other value selects attribute editing.
     */
    public final int mode;
    public final MeasureDetailActivity activity;

    public DetailActionListener(MeasureDetailActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                Cursor textItems = activity.database.getMeasureById(activity.measureId);
                // An empty cursor means no row for this ID, so nothing is shared, but the cursor
                // is still closed below.
                if (textItems.getCount() != 0) {
                    StringBuilder buffer = new StringBuilder();
                    while (textItems.moveToNext()) {
                        // The block is built from fields cached on the activity, not from cursor
                        // columns, so each row adds the same five lines.
                        buffer.append("ID: ").append(activity.measureId).append("\n").append("Name: ").append(activity.measureTitle).append("\n").append("Type: ").append(activity.typeValue).append("\n").append("Value: ").append(activity.valueText).append("\n").append("Notes: ").append(activity.noteText).append("\n");
                    }
                    Intent sendIntent;
                    // With a photo path, the intent carries the file as a stream and uses the
                    // image type; otherwise it is plain text. Both get the same subject and body
                    // text.
                    if (activity.photoPath != null) {
                        sendIntent = new Intent("android.intent.action.SEND");
                        sendIntent.setType("image/*");
                        sendIntent.putExtra("android.intent.extra.SUBJECT", activity.getString(R.string.coordinates));
                        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                        StrictMode.setVmPolicy(builder.build());
                        sendIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(activity.photoPath)));
                    } else {
                        sendIntent = new Intent("android.intent.action.SEND");
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra("android.intent.extra.SUBJECT", activity.getString(R.string.coordinates));
                    }
                    sendIntent.putExtra("android.intent.extra.TEXT", buffer.toString());
                    activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.share)));
                }
                textItems.close();
                return;
            }
            default: {
                String measureId = activity.measureId;
                // The existing attribute is used to prefill the field; null leaves the field
                // empty.
                String setEdit = activity.attributeText;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                LayoutInflater inflater = activity.getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.update_note, null);
                builder.setView(dialogView);
                TextInputLayout attributeLayout = dialogView.findViewById(R.id.editText);
                attributeLayout.setHint("Feature Attribute");
                EditText editText = dialogView.findViewById(R.id.editTextNote);
                if (setEdit != null) {
                    editText.setText(setEdit);
                }
                builder.setTitle(activity.getString(R.string.create_edit_attribute));
                // Mode 0 makes DetailSaveListener store the text as the attribute.
                builder.setPositiveButton(activity.getString(R.string.save), new DetailSaveListener(editText, activity, measureId, 0));
                builder.setNegativeButton(activity.getString(R.string.cancel), DoNothingDialogListener.INSTANCE);
                builder.create().show();
                return;
            }
        }
    }
}
