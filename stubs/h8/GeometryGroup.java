// Stands in for JTS GeometryCollection (minified pieces' name).
package h8;

public abstract class GeometryGroup extends Geometry {
}
