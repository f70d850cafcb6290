package geo;

/** Stands in for JTS Coordinate (renamed). */
public class Coordinate extends org.locationtech.jts.geom.Coordinate {
    public Coordinate(double x, double y) {
        super(x, y);
    }
}
