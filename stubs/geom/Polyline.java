// Stands in for JTS LineString under the name the line-builder pieces use.
package geom;

import org.locationtech.jts.geom.CoordinateSequence;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LineString;

public class Polyline extends LineString {
    public Polyline(CoordinateSequence points, GeometryFactory factory) {
        super(points, factory);
    }
}
