package sequence;

import org.locationtech.jts.geom.Coordinate;

/** Stands in for JTS CoordinateArraySequence (renamed). */
public class CoordinateArraySequence extends org.locationtech.jts.geom.impl.CoordinateArraySequence {
    public CoordinateArraySequence(Coordinate[] coordinates) {
        super(coordinates);
    }
}
