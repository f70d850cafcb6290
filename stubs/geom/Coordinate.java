// Stands in for JTS Coordinate under the name the JTS pieces use; it is the app's h8.a_2.
package geom;

public class Coordinate extends h8.a_2 {
    public Coordinate(double x, double y) {
        super(x, y);
    }
}
