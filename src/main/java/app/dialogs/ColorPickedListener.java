/*
 * Applies a color chosen in the picker to the measure identified by key. The color is saved on
 * that record as an "A,R,G,B" string and kept as the default polygon color in preferences. It then
 * becomes the activity's fill color before the map is redrawn.
 */
package app.dialogs;

import android.content.SharedPreferences;
import android.graphics.Color;

import com.pes.androidmaterialcolorpickerdialog.ColorPickerCallback;
import com.evdeza.measure.MapsActivity;
import com.evdeza.measure.R;

public class ColorPickedListener implements ColorPickerCallback {
    public final MapsActivity activity;
    public final String key;

    public ColorPickedListener(MapsActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void onColorChosen(int color) {
        // Each channel is written as a decimal number, alpha first. For example, red with alpha
        // 128 becomes "128,255,0,0".
        activity.polygonColorValue = Integer.toString(Color.alpha(color)) +
                "," + Integer.toString(Color.red(color)) +
                "," + Integer.toString(Color.green(color))
                + "," + Integer.toString(Color.blue(color));

        activity.databaseHelper.updateArgb(key, activity.polygonColorValue);
        ToastHelper.showToast(activity, R.string.color_updated, activity, 1);
        SharedPreferences.Editor editor = activity.preferences.edit();
        editor.putString("featurePolygonDefaultColorValue", activity.polygonColorValue);
        editor.apply();

        // Rebuilding the color from its four channels gives back the same packed int. It is
        // assigned before refreshMap so that the redraw uses it.
        activity.polygonFillColor = Color.argb(Color.alpha(color), Color.red(color),
                Color.green(color),
                Color.blue(color));
        activity.refreshMap();
    }

}
