/*
 * Takes the color chosen in the picker and turns it into both an A,R,G,B text and a packed color
 * int. The text is saved to the feature's database row and to preferences under
 * featurePolygonDefaultColorValue. The int becomes the activity's fill color, and the map refresh
 * comes last so it draws with both values updated.
 */
package app.dialogs;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.Toast;

import com.evdeza.measure.MapsActivity;
import com.evdeza.measure.R;

/**
 * Applies the color chosen for an area: stores the ARGB string for the feature,
 * saves it as the default polygon color and refreshes the map.
 */
public class PolygonColorListener implements com.pes.androidmaterialcolorpickerdialog.ColorPickerCallback
{
    private final MapsActivity activity;
    private final String featureId;

    public PolygonColorListener(MapsActivity activity, String featureId)
    {
        this.activity = activity;
        this.featureId = featureId;
    }

    @Override
    public void onColorChosen(int color)
    {
        // Components are joined with alpha first, so half-transparent red becomes 128,255,0,0, the
        // same layout the feature menus split apart.
        activity.polygonColorValue = Integer.toString(Color.alpha(color)) + "," + Integer.toString(Color.red(color)) + "," + Integer.toString(Color.green(color)) + "," + Integer.toString(Color.blue(color));
        activity.databaseHelper.updateArgb(featureId, activity.polygonColorValue);
        ToastHelper.showToast(activity, R.string.color_updated, activity, Toast.LENGTH_LONG);

        // The same text is saved as the default, so it outlives the session as well as being
        // stored on this feature.
        SharedPreferences.Editor prefsEditor = activity.preferences.edit();
        prefsEditor.putString("featurePolygonDefaultColorValue", activity.polygonColorValue);
        prefsEditor.apply();
        activity.polygonFillColor = Color.argb(Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color));
        // The refresh runs only after the fill color and stored value are both updated.
        activity.refreshMap();
    }
}
