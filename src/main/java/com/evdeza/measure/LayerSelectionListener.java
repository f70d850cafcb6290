/*
 * Reacts to spinner selections: when the layer spinner's current item reads "Show Multiple Layer",
 * it calls MapsActivity.showMultipleLayers for the task's activity, and any other item is ignored.
 */
package com.evdeza.measure;

import android.view.View;
import android.widget.AdapterView;

public class LayerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final MapsActivity.WmsCapabilitiesTask owner;

    public LayerSelectionListener(MapsActivity.WmsCapabilitiesTask owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Reads the activity's wmsLayerSpinner directly rather than using position.
        if (owner.activity.wmsLayerSpinner.getSelectedItem().toString().equals("Show Multiple Layer")) {
            MapsActivity.showMultipleLayers(owner.activity);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Do nothing
    }
}
