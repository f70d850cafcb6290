// Stands in for JTS Quadrant under the name the JTS pieces use; JTS does the work.
package app.utils;

import org.locationtech.jts.geom.Quadrant;

public class ShapeUtil {
    public static int getQuadrantOfPoints(geom.Coordinate p0, geom.Coordinate p1) {
        return Quadrant.quadrant(p0, p1);
    }

    public static boolean isValidEdgeType(int quadrant) {
        return Quadrant.isNorthern(quadrant);
    }
}
