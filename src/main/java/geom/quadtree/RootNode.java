/*
 * Top quadtree node, centred at the origin, whose covers accepts every envelope, so visits and
 * removals always enter it.
 */
package geom.quadtree;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Envelope;

public class RootNode extends QuadNodeBase {

	public static final Coordinate ROOT_CENTER = new Coordinate(0.0, 0.0);
	
  @Override
  public boolean covers(Envelope itemEnv) { return true; }

  public RootNode() {
    super();
  }

}
