/*
 * Handles a click that requests a WMS layer list. After a network check, it reads the typed URL,
 * appends GetCapabilities query parameters and starts a new WmsCapabilitiesTask on the activity to
 * fetch them. An empty field shows the wms_url_is_empty message, no connection shows a toast, and
 * neither case starts a task.
 */
package com.evdeza.measure;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.dialogs.CoordinateUtils;

public class WmsCapabilitiesClickListener implements View.OnClickListener {
    public final MapsActivity activity;
    public final EditText urlInput;

    public WmsCapabilitiesClickListener(MapsActivity activity, EditText urlInput) {
        this.activity = activity;
        this.urlInput = urlInput;
    }

    @Override
    public void onClick(View v) {
        if (CoordinateUtils.isNetworkAvailable(activity)) {        // test if it has connection
            String wmsUrl = urlInput.getText().toString();
            if (wmsUrl != null && !wmsUrl.isEmpty()) {
                // A URL that already has a query gets the parameters after an "&".
                wmsUrl += (wmsUrl.contains("?") ? "&" : "?") + "service=wms&request=getCapabilities&version=1.3.0";
                // The inner task is created through this MapsActivity instance, so it belongs to
                // that activity, and a new one is built on every click.
                activity.new WmsCapabilitiesTask().execute(wmsUrl);
            } else {
                activity.showMessage(activity.getString(R.string.wms_url_is_empty));
            }
        } else {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
        }
    }
}
