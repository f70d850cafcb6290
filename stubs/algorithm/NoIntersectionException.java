// Stands in for JTS NotRepresentableException (renamed).
package algorithm;

public class NoIntersectionException extends org.locationtech.jts.algorithm.NotRepresentableException {
}
