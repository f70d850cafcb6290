// Stands in for JTS Geometry as GeometryExtracter walks it (minified pieces' name).
package h8;

public abstract class Geometry {
    public abstract void traverse(GeometryVisitor visitor);
}
