package shapes;

import org.locationtech.jts.geom.Polygonal;

/** Stands in for JTS Polygonal (renamed). */
public interface GeodeticMultiPath extends Polygonal {
}
