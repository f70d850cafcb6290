// Stands in for JTS GeometryFilter (minified pieces' name).
package h8;

public interface GeometryVisitor {
    void accept(Geometry geometry);
}
