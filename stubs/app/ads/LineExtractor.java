package app.ads;

import java.util.List;

import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.util.LinearComponentExtracter;

import shapes.Shape;

/** Stands in for JTS LinearComponentExtracter (renamed): extract = getLines. */
public class LineExtractor {
    public static List extract(Shape shape) {
        return LinearComponentExtracter.getLines((Geometry) shape);
    }
}
