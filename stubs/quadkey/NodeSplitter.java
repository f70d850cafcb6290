package quadkey;

import geom.SegmentUtil;

import org.locationtech.jts.index.quadtree.Key;

/** Stands in for JTS quadtree Key (renamed): bounds = getEnvelope, depth = getLevel. */
public class NodeSplitter {
    public final SegmentUtil bounds;
    public final int depth;

    public NodeSplitter(SegmentUtil env) {
        Key key = new Key(env);
        bounds = new SegmentUtil(key.getEnvelope());
        depth = key.getLevel();
    }
}
