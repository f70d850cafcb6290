/*
 * Moves the map camera to fit either all measures, through the activity, or only the most recently
 * added record in measure_table. For that record, the bounds come from its column 2. Ordinary
 * types hold a single "lat,lng" point, while Area and Distance hold an encoded path whose every
 * point is included.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.evdeza.measure.MapsActivity;

import java.util.List;

import app.ads.CameraMove;
import app.camera.CameraUpdates;
import app.utils.DisplayHelper;

public class ZoomToFitListener implements DialogInterface.OnClickListener {
    public final MapsActivity activity;
    public ZoomToFitListener(MapsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                activity.zoomToAll();
                break;
            case 1:
                SQLiteDatabase db = activity.databaseHelper.getWritableDatabase();
                // Ordering by ID from highest to lowest with LIMIT 1 selects the newest row.
                String selectLastQuery = "SELECT * FROM measure_table ORDER BY ID  DESC LIMIT 1";
                Cursor cursor = db.rawQuery(selectLastQuery, null);
                if (cursor.getCount() != 0) {
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    while (cursor.moveToNext()) {
                        // If a point cannot be parsed, the error is ignored and that point is left
                        // out of the bounds.
                        if (!cursor.getString(1).equals("Area") && !cursor.getString(1).equals("Distance"))
                            try {
                                String[] start = (cursor.getString(2).split(","));
                                builder.include(new LatLng(Double.parseDouble((start[0])), Double.parseDouble((start[1]))));
                            } catch (Exception ignored) {}
                        else {
                            // DisplayHelper.decodePath turns the encoded path stored for Area and
                            // Distance rows into a list of points.
                            List<LatLng> path = DisplayHelper.decodePath(cursor.getString(2));
                            for (int z = 0; z < path.size(); z++) {
                                builder.include(new LatLng(path.get(z).latitude, path.get(z).longitude));
                            }
                            path.clear();
                        }


                    }
                    LatLngBounds bounds = builder.build();
                    int width = activity.getResources().getDisplayMetrics().widthPixels;
                    int height = activity.getResources().getDisplayMetrics().heightPixels;
                    // Padding is 12% of the screen width, truncated to an int. For example, a
                    // screen 1080 pixels wide gives 129 pixels.
                    CameraMove cu = CameraUpdates.newBounds(bounds, width, height, (int) (width * 0.12));

                    activity.map.moveCamera(cu);

                }
                // The cursor is closed whether or not a row was found. Other menu positions do
                // nothing.
                cursor.close();

                break;
        }
    }
}
