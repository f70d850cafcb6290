package geom.quadtree;

import geom.Coordinate;

import geom.SegmentUtil;

public class RootNode extends QuadNodeBase {

	public static final Coordinate ROOT_CENTER = new Coordinate(0.0, 0.0);
	
  /**
   * The root covers every envelope, so every query sees the root items and reaches all four
   * quadrants.
   */
  @Override
  public boolean covers(SegmentUtil itemEnv) { return true; }

  public RootNode() {
    super();
  }

}
