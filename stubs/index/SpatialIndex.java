package index;

import geom.SegmentUtil;

import java.util.List;

/** Stands in for JTS index.SpatialIndex (renamed). */
public interface SpatialIndex {
    void insert(SegmentUtil itemEnv, Object item);

    List query(SegmentUtil searchEnv);
}
