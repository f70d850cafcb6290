// Stand-in for the map fragment/view of Play services that the app's layout holds. It draws a
// plain background; a tap on it is a tap on the map (RemoteMap.tap) and a drag moves the camera.
package app.maps.standin;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import core.MapInstance;
import core.MapReadyHolder;

public class MapStandInView extends View {

    /** The map this view shows. */
    public final RemoteMap map = new RemoteMap();

    private float downX;
    private float downY;
    private boolean dragging;

    public MapStandInView(Context context) {
        this(context, null);
    }

    public MapStandInView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xe5, 0xe3, 0xdf));
    }

    /** Calls back at once with the map, as GoogleMap.getMapAsync does once the map is ready. */
    public void getMapAsync(MapInstance.OnMapReadyCallback callback) {
        map.getMapAsync(new MapReadyHolder(callback));
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        map.width = width;
        map.height = height;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (dragging || Math.hypot(x - downX, y - downY) > slop) {
                    dragging = true;
                    // the ground under the finger follows it: the centre moves the other way
                    map.dragTo(map.fromScreen(map.width / 2.0 - (x - downX), map.height / 2.0 - (y - downY)));
                    downX = x;
                    downY = y;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                    map.tap(map.fromScreen(x, y));
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
