// Stands in for JTS PointLocator under the name the overlay pieces use.
package locate;

public class PointLocator extends org.locationtech.jts.algorithm.PointLocator {
}
