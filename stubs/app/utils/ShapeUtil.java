// Stands in for JTS Quadrant under the name the JTS pieces use; JTS does the work.
package app.utils;

import org.locationtech.jts.geom.Quadrant;

public class ShapeUtil {
    public static boolean isValidEdgeType(int quadrant) {
        return Quadrant.isNorthern(quadrant);
    }
}
