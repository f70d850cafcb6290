package geom;

import org.locationtech.jts.geom.Envelope;

/** Stands in for JTS Envelope (renamed), its bounds kept as public fields. */
public class SegmentUtil extends Envelope {
    public double minX, maxX, minY, maxY;

    public SegmentUtil(double x1, double x2, double y1, double y2) {
        super(x1, x2, y1, y2);
        bounds();
    }

    public SegmentUtil(Envelope env) {
        super(env);
        bounds();
    }

    public double width() {
        return getWidth();
    }

    public double height() {
        return getHeight();
    }

    public void include(SegmentUtil env) {
        expandToInclude(env);
        bounds();
    }

    private void bounds() {
        minX = getMinX();
        maxX = getMaxX();
        minY = getMinY();
        maxY = getMaxY();
    }
}
