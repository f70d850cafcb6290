package shapes;

/** Stands in for JTS Coordinate (renamed), as the JTS pieces' geom.Coordinate. */
public class Position extends geom.Coordinate {
    public Position(double x, double y) {
        super(x, y);
    }
}
