package i8;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.impl.CoordinateArraySequence;

/** Stands in for JTS CoordinateArraySequence (minified). */
public class a_2 extends CoordinateArraySequence {
    public a_2(Coordinate[] coordinates) {
        super(coordinates);
    }
}
