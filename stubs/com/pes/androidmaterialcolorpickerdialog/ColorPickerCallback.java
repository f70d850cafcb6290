// Stands in for the colour picker library's callback (not on Maven Central): receives the chosen ARGB colour.
package com.pes.androidmaterialcolorpickerdialog;

public interface ColorPickerCallback {
    void onColorChosen(int color);
}
