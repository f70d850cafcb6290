package shapes;

import org.locationtech.jts.geom.Geometry;

/** Stands in for JTS Geometry (renamed), for its subclasses: getPartCount = getNumGeometries, getPart = getGeometryN. */
public interface Shape {
    boolean isEmpty();

    default int getPartCount() {
        return ((Geometry) this).getNumGeometries();
    }

    default Shape getPart(int n) {
        return (Shape) ((Geometry) this).getGeometryN(n);
    }
}
