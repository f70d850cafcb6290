package geo;

import org.locationtech.jts.geom.GeometryFactory;

/** Stands in for JTS GeometryFactory (renamed). */
public class GeodeticSolver extends GeometryFactory {
}
