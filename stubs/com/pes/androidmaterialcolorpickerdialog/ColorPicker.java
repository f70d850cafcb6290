// Stands in for the colour picker library's dialog (not on Maven Central): four sliders pick A, R,
// G and B; OK hands the colour to the callback x and, when z (auto close) is set, closes the dialog.
package com.pes.androidmaterialcolorpickerdialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ColorPicker extends Dialog {
    public boolean z;
    public ColorPickerCallback x;
    public final SeekBar[] channels = new SeekBar[4];

    public ColorPicker(Activity activity, int a, int r, int g, int b) {
        super(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        int[] values = {a, r, g, b};
        for (int i = 0; i < 4; i++) {
            channels[i] = new SeekBar(activity);
            channels[i].setMax(255);
            channels[i].setProgress(values[i]);
            layout.addView(channels[i]);
        }
        Button ok = new Button(activity);
        ok.setText(android.R.string.ok);
        ok.setId(android.R.id.button1);
        ok.setOnClickListener(v -> {
            if (x != null) {
                x.onColorChosen(Color.argb(channels[0].getProgress(), channels[1].getProgress(),
                        channels[2].getProgress(), channels[3].getProgress()));
            }
            if (z) {
                dismiss();
            }
        });
        layout.addView(ok);
        setContentView(layout);
    }
}
