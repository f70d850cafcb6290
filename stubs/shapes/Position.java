package shapes;

import org.locationtech.jts.geom.Coordinate;

/** Stands in for JTS Coordinate (renamed). */
public class Position extends Coordinate {
    public Position(Coordinate c) {
        super(c);
    }
}
