// Stands in for JTS geomgraph Edge under the name the monotone-chain and line-builder pieces
// use: coordinates = getCoordinates(), added = isInResult.
package graph;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geomgraph.Edge;

public class CoordinateChain extends Edge {
    public final Coordinate[] coordinates;
    public boolean added;

    public CoordinateChain(Coordinate[] coordinates) {
        super(coordinates);
        this.coordinates = coordinates;
    }
}
