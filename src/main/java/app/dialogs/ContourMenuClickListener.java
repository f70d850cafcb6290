/*
 * Acts on a six-item menu for the contour the user selected, reading the activity's
 * selectedContour fields. Items 0 to 2 show elevation, area and perimeter in the same way as the
 * contour info list. Item 3 copies the contour row from the database into a new Area measurement,
 * item 4 hands the contour to the activity's editor, and item 5 flips the fill setting for closed
 * contours and redraws the map.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.evdeza.measure.MapsActivity;
import com.evdeza.measure.R;

import com.google.maps.android.SphericalUtil;
import app.utils.DisplayHelper;

import java.util.List;

public class ContourMenuClickListener implements DialogInterface.OnClickListener {

    public final MapsActivity activity;

    public ContourMenuClickListener(MapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // elevation
                MapsActivity.showMessage(activity, activity.getString(R.string.contour), "Elevation: " + activity.selectedContourElevation);
                break;
            case 1:
                // area
                if (activity.isFinishing()) return;
                AlertDialog.Builder dialog0 = new AlertDialog.Builder(activity);
                dialog0.setTitle(activity.getString(R.string.contour));
                dialog0.setMessage("Area: " + activity.formatArea(activity.selectedContourArea));
                dialog0.setPositiveButton(activity.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog0.setNeutralButton(activity.getString(R.string.units), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        activity.showAreaUnitsDialog();
                        dialog.dismiss();
                    }
                });
                dialog0.create().show();
                break;
            case 2:
                // perimeter
                if (activity.isFinishing()) return;
                AlertDialog.Builder dialog1 = new AlertDialog.Builder(activity);
                dialog1.setTitle(activity.getString(R.string.contour));
                dialog1.setMessage("Perimeter: " + activity.formatLength(activity.selectedContourPerimeter));
                dialog1.setPositiveButton(activity.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog1.setNeutralButton(activity.getString(R.string.units), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        activity.showLengthUnitsDialog();
                        dialog.dismiss();
                    }
                });
                dialog1.create().show();
                break;
            case 3: {
                // copy the contour as an area feature
                String htmlId = activity.selectedContourId;
                // The cursor is read by column position: 2 coordinates, 3 name, 4 notes, 5 colour,
                // 6 photo notes.
                Cursor cursor = activity.databaseHelper.getContourById(htmlId);

                // With no matching row nothing is copied and no toast appears; the cursor is still
                // closed below.
                if (cursor.getCount() != 0) {
                    // Every matching row is copied separately and gets its own success or failure
                    // toast.
                    while (cursor.moveToNext()) {
                        String tempCoordinate = cursor.getString(2);
                        String tempName = cursor.getString(3);
                        String tempNotes = cursor.getString(4);
                        String colorNumber = cursor.getString(5);
                        // The colour must have at least three comma parts, or rgbColor[2] throws.
                        // 128 is put in front as the first part, so "255,0,0" becomes
                        // "128,255,0,0".
                        String[] rgbColor = colorNumber.split(",");
                        String newColorNumber = "128," + rgbColor[0] + "," + rgbColor[1]
                                + "," + rgbColor[2];
                        String tempAttachedPhotoNotes = cursor.getString(6);
                        // The decoded list is used only to compute the area.
                        List<LatLng> coordinates = DisplayHelper.decodePath(tempCoordinate);

                        if (DisplayHelper.isClosedRing(coordinates)) {
                            // ring is already closed
                            String result = activity.formatArea(SphericalUtil.computeArea(coordinates));
                            // The copy is stored as type Area, with the name prefixed by "Contour
                            // " and the recomputed area as the result text. insertMeasureFull
                            // reports success as a boolean.
                            if (!activity.databaseHelper.insertMeasureFull("Area", tempCoordinate, result, tempNotes, newColorNumber, "Contour " + tempName,tempAttachedPhotoNotes,null)) {
                                Toast.makeText(activity, "Copy failed", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(activity, "Copy success", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // close the ring before computing the area
                            coordinates.add(coordinates.get(0));
                            // The point appended above only affects computeArea. The row stores
                            // the unchanged tempCoordinate string, so the saved path is not
                            // closed.
                            String result = activity.formatArea(SphericalUtil.computeArea(coordinates));
                            if (!activity.databaseHelper.insertMeasureFull("Area", tempCoordinate, result, tempNotes, newColorNumber, "Contour " + tempName,tempAttachedPhotoNotes,null)) {
                                Toast.makeText(activity, "Copy failed", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(activity, "Copy success", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
                // The cursor is closed on both the empty and the non-empty path.
                cursor.close();
                break;
            }
            case 4:
                // Editing is done by the activity, using the selected id and label.
                activity.editContour(activity.selectedContourId, activity.selectedContourLabel);
                break;
            case 5:
                // Flips the flag: true becomes false and false becomes true.
                if (activity.fillClosedContours) {
                    activity.fillClosedContours = false;
                } else {
                    activity.fillClosedContours = true;
                }
                // A redraw is needed for the new fill setting to appear on the map.
                activity.refreshMap();
                break;
        }
    }
}
