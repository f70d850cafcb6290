package index;

import org.locationtech.jts.geom.Envelope;

import java.util.List;

/**
 * JTS index.SpatialIndex as far as the quadtree implements it: insert and query by envelope (no
 * visitor query, no remove).
 */
public interface SpatialIndex {
    void insert(Envelope itemEnv, Object item);

    List query(Envelope searchEnv);
}
