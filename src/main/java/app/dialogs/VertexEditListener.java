/*
 * Edits one vertex of the line or area being measured, where position is the vertex's 1-based
 * number as text. It removes or duplicates that vertex, redraws the shape and refreshes the vertex
 * markers.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.evdeza.measure.MapsActivity;
import com.evdeza.measure.R;

public class VertexEditListener implements DialogInterface.OnClickListener {
    public final MapsActivity activity;
    public final String position;

    public VertexEditListener(MapsActivity activity, String position) {
        this.activity = activity;
        this.position = position;
    }



    @Override
    public void onClick(DialogInterface dialog, int item) {
        switch (item) {
            case 0:
                // A position of "3" addresses index 2. The position must parse as an integer from
                // 1 to the number of points.
                activity.points.removeElementAt(Integer.parseInt(position) - 1);
                if (!activity.measureType.equals("Area")) {
                    activity.drawLine();
                } else
                    activity.drawArea();
                break;
            case 1:
                // Inserting an element at its own index places a copy just before it, so the
                // vertex then appears twice in a row.
                activity.points.insertElementAt(activity.points.elementAt(Integer.parseInt(position) - 1), Integer.parseInt(position) - 1);
                if (!activity.measureType.equals("Area")) {
                    activity.drawLine();
                } else
                    activity.drawArea();

                break;
            case 2:
                // The drag hint and unknown choices return early, so they neither redraw the shape
                // nor refresh the markers.
                activity.showMessage(activity.getString(R.string.click_hold_drag_vertex));
                return;
            default:
                return;
        }
        activity.updateVertexMarkers();
    }
}
