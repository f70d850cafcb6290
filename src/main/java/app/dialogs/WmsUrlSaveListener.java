/*
 * Save button of the WMS dialog. Once capabilities are loaded, it copies the URL, format, style
 * and layer choices into the activity, builds a LayerConfig request, redraws the map and stores
 * the URL in preferences under wmsURLValue. In multi-layer mode the selected layers are joined
 * with commas, and with none selected it only shows a warning. Without loaded capabilities it
 * warns, starts retrieving them, and does not call dismiss.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.evdeza.measure.MapsActivity;
import com.evdeza.measure.R;

import config.LayerConfig;

public class WmsUrlSaveListener implements DialogInterface.OnClickListener {
    public final MapsActivity activity;
    public final EditText urlInput;
    public final Spinner formatSpinner;
    public final SharedPreferences.Editor prefsEditor;

    public WmsUrlSaveListener(MapsActivity activity, EditText urlInput, Spinner formatSpinner,
                              SharedPreferences.Editor prefsEditor) {
        this.activity = activity;
        this.urlInput = urlInput;
        this.formatSpinner = formatSpinner;
        this.prefsEditor = prefsEditor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.wmsCapabilitiesLoaded) {
            String wmsUrl = urlInput.getText().toString();
            // Format, style and layer are written to the activity before any check, so they change
            // even when nothing is saved.
            activity.wmsFormat = formatSpinner.getSelectedItem().toString();
            activity.wmsStyle = activity.wmsStyleSpinner.getSelectedItem().toString();
            activity.wmsLayer = activity.wmsLayerSpinner.getSelectedItem().toString();
            // This spinner entry switches to the multi-layer list instead of naming a single
            // layer.
            if (activity.wmsLayerSpinner.getSelectedItem().toString().equals("Show Multiple Layer")) {
                // With an empty list no request is built and the URL is not saved, but the dismiss
                // below still runs.
                if (activity.selectedWmsLayers.size() <= 0) {
                    ToastHelper.showToast(activity, R.string.no_layers_selected, activity, Toast.LENGTH_LONG);
                } else {
                    String multipleLayer = "";
                    // Commas go between entries only: ["roads", "rivers"] gives "roads,rivers",
                    // and a single entry gives no comma.
                    for (int k = 0; k < activity.selectedWmsLayers.size(); k++) {
                        if (k == activity.selectedWmsLayers.size() - 1) {
                            multipleLayer += activity.selectedWmsLayers.get(k);
                        } else {
                            multipleLayer += activity.selectedWmsLayers.get(k) + ",";
                        }
                    }

                    // The style is set only when it is not "No Style", and the static useWmsStyles
                    // flag records which case applied.
                    if (!activity.wmsStyle.equals("No Style")) {
                        MapsActivity.useWmsStyles = true;
                        LayerConfig request = new LayerConfig();
                        request.url = wmsUrl;
                        request.layers = multipleLayer;
                        request.format = activity.wmsFormat;
                        request.style = activity.wmsStyle;
                        activity.wmsRequest = request;
                    } else {
                        MapsActivity.useWmsStyles = false;
                        // Without a style, request.style is never assigned.
                        LayerConfig request = new LayerConfig();
                        request.url = wmsUrl;
                        request.layers = multipleLayer;
                        request.format = activity.wmsFormat;
                        activity.wmsRequest = request;
                    }

                    // The map is redrawn after wmsRequest has been replaced, so the new request is
                    // the one that gets drawn.
                    activity.refreshMap();
                    prefsEditor.putString("wmsURLValue", wmsUrl);
                    // apply writes the preference asynchronously and reports no error.
                    prefsEditor.apply();
                }
            } else {
                // Same style handling as the multi-layer branch, but with the single selected
                // layer.
                if (!activity.wmsStyle.equals("No Style")) {
                    MapsActivity.useWmsStyles = true;
                    LayerConfig request = new LayerConfig();
                    request.url = wmsUrl;
                    request.layers = activity.wmsLayer;
                    request.format = activity.wmsFormat;
                    request.style = activity.wmsStyle;
                    activity.wmsRequest = request;
                } else {
                    MapsActivity.useWmsStyles = false;
                    LayerConfig request = new LayerConfig();
                    request.url = wmsUrl;
                    request.layers = activity.wmsLayer;
                    request.format = activity.wmsFormat;
                    activity.wmsRequest = request;
                }
                // Only the single-layer branch sets this flag; the multi-layer branch leaves its
                // old value.
                activity.wmsSingleLayer = true;
                activity.refreshMap();
                prefsEditor.putString("wmsURLValue", wmsUrl);
                prefsEditor.apply();
            }
            // Reached on both the single-layer and multi-layer paths, including the
            // empty-selection warning.
            dialog.dismiss();
        } else {
            ToastHelper.showToast(activity, R.string.you_have_to_retrieve, activity, Toast.LENGTH_LONG);
            // The capability request starts right after the warning.
            MapsActivity.retrieveWmsCapabilities(activity);
        }
    }
}
