package geom.quadtree;

import index.SpatialIndex;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Envelope;
import org.locationtech.jts.index.ArrayListVisitor;
import org.locationtech.jts.index.quadtree.IntervalSize;
import org.locationtech.jts.index.quadtree.Key;
import org.locationtech.jts.util.Assert;

import java.io.Serializable;
import java.util.List;

/**
 * A {@link SpatialIndex} based on a quadtree.
 * 
 * The quadtree has a single {@link RootNode},
 * whose four quadrants each hold a subtree.
 *
 */
public class QuadTree implements SpatialIndex, Serializable {

  /**
   * This shrinks to the smallest positive width or height inserted so far and never grows.
   */
  public double minSize = 1.0;
  public RootNode root = new RootNode();
  
  public QuadTree() {
  }

  public static Envelope inflateDegenerate(Envelope env, double delta)
  {
		double minx = env.getMinX();
		double maxx = env.getMaxX();
		double miny = env.getMinY();
		double maxy = env.getMaxY();
		
		// A zero-size side becomes [v - delta/2, v], which is not centered on v. For example, x =
		// 4 with delta 1 gives [3.5, 4.0].
		if (minx == maxx || miny == maxy) {
			if (minx == maxx) {
				minx -= delta/2;
				maxx = minx + delta/2;
			}
			if (miny == maxy) {
				miny -= delta/2;
				maxy = miny + delta/2;
			}
			env = new Envelope(minx, maxx, miny, maxy);
		}
		return env;
  }

	@Override
	public void insert(final Envelope itemEnv, Object item) {
		// ensure that minSize is minimal envelope size > 0
		double width = itemEnv.getWidth();
		// Zero sizes are skipped, so minSize stays above 0.
		if (width < minSize && width > 0.0) minSize = width;
		
		double height = itemEnv.getHeight();
		if (height < minSize && height > 0.0) minSize = height;
		
		// ensure that non-point-like envelope is still inserted
		Envelope actualEnvelope = inflateDegenerate(itemEnv, minSize);
		
		// The root center is (0, 0), so an envelope crossing either axis is kept at the root.
		Coordinate center = RootNode.ROOT_CENTER;
		int quadIndex = QuadNodeBase.quadrantOf(actualEnvelope, center.x, center.y);
		if (quadIndex == -1) {
			// no single quadrant holds the item, so it stays at the root
			root.items.add(item);
			return;
		}
		
		QuadNode node = root.children[quadIndex];
		
		// if item can't be inserted (may be outside current extent) 
		// expand the quadrant's subtree to fit it
		if (node == null || ! node.bounds.contains(actualEnvelope)) {
			Envelope parentToBe = new Envelope(actualEnvelope);
			if (node != null) {
				parentToBe.expandToInclude(node.bounds);
			}
			Key ns = new Key(parentToBe);
			QuadNode qnn = new QuadNode(ns.getEnvelope(), ns.getLevel());
			if (node != null) {
				qnn.attachNode(node);
			}
			root.children[quadIndex] = qnn;
		}
		
		QuadNode leaf = root.children[quadIndex];
		Assert.isTrue(leaf.bounds.contains(actualEnvelope), null);
		
		// envelopes flat in x or y go to the smallest existing node,
		// others get their node created
		boolean flatX = IntervalSize.isZeroWidth(actualEnvelope.getMinX(), actualEnvelope.getMaxX());
		boolean flatY = IntervalSize.isZeroWidth(actualEnvelope.getMinY(), actualEnvelope.getMaxY());
		QuadNodeBase node2 = (!flatX && !flatY ? leaf.locate(actualEnvelope) : leaf.nodeAt(actualEnvelope));
		node2.items.add(item);
	}

	@Override
	public List query(Envelope searchEnv) {
		ArrayListVisitor rc = new ArrayListVisitor();
		root.visit(searchEnv, rc);
		return rc.getItems();		
	}

}
