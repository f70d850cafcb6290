package c9;

import java.util.Collection;

import org.locationtech.jts.geom.GeometryComponentFilter;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.operation.polygonize.Polygonizer;

/** Stands in for JTS Polygonizer (minified): a = the line adder (g.apply(a) = add(g)), a() = getPolygons. */
public class e_2 extends Polygonizer {
    public final GeometryComponentFilter a = g -> {
        if (g instanceof LineString) add(g);
    };

    public Collection a() {
        return getPolygons();
    }
}
