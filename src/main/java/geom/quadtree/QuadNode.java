package geom.quadtree;

import org.locationtech.jts.util.Assert;

import org.locationtech.jts.geom.Envelope;

public class QuadNode extends QuadNodeBase {

  public Envelope bounds;
  
  public double centerX; 
  public double centerY;
  
  public int depth;
  
  public QuadNode(final Envelope newBounds, int depth) {
    this.bounds = newBounds;
    this.depth = depth;
    // The center is the midpoint of the bounds; for example, x bounds 0..8 give centerX 4.
    centerX = (bounds.getMinX() + bounds.getMaxX()) / 2;
    centerY = (bounds.getMinY() + bounds.getMaxY()) / 2;
  }
  
  /**
   * The child gets the quarter named by quadIndex, using the numbering of quadrantOf, and one less
   * depth. Any other index yields a zero-size node.
   */
  public final QuadNode createChild(int quadIndex) {
	  Envelope childBounds = null;
	  switch(quadIndex) {
	  case 0: 
		  childBounds = new Envelope(bounds.getMinX(), centerX, bounds.getMinY(), centerY);
		  break;
	  case 2: 
		  childBounds = new Envelope(bounds.getMinX(), centerX, centerY, bounds.getMaxY());
		  break;
	  case 1: 
		  childBounds = new Envelope(centerX, bounds.getMaxX(), bounds.getMinY(), centerY);
		  break;
	  case 3: 
		  childBounds = new Envelope(centerX, bounds.getMaxX(), centerY, bounds.getMaxY());
		  break;
	  default:
		  childBounds = new Envelope(0.0, 0.0, 0.0, 0.0);
		  break;
	  }
	  return new QuadNode(childBounds, depth - 1);
  }
	  
  @Override
  public boolean covers(Envelope box) {
	return bounds.intersects(box);
  }

  /**
   * Returns the smallest <i>existing</i> 
   * node containing the envelope.
   */
  public QuadNodeBase nodeAt(Envelope itemEnv) {
    // This never creates nodes and stops at the first missing child, unlike locate.
    int quadIndex = quadrantOf(itemEnv, centerX, centerY);
    
    // if subquad is not in this quadtree, then itemEnv is not fully contained 
    if (quadIndex == -1) return this;
    
    if (children[quadIndex] != null) {
      // query lies in subquad, so search it
    	QuadNode child = (QuadNode) children[quadIndex];
    	return child.nodeAt(itemEnv);
    }
    else {
      return this;
    }
  }
  
  /**
   * Returns the smallest node containing the envelope,
   * creating missing child nodes on the way.
   */
  public QuadNode locate(final Envelope searchEnv) {
    int quadIndex = quadrantOf(searchEnv, centerX, centerY);
    
    // if subquad is not in this quadtree, then itemEnv is not fully contained , so return this node
    if (quadIndex == -1) return this;
    
    // Missing children are created on the way down, so the node returned may be new and empty.
    if (children[quadIndex] == null) {
    	children[quadIndex] = createChild(quadIndex);
    }
    return children[quadIndex].locate(searchEnv);
  }
  
  /**
   * Attaches the given node below this node, creating an
   * intermediate child when it is not a direct child.
   */
  public void attachNode(QuadNode node) {
	  // The node must lie inside this node's bounds.
	  Assert.isTrue(bounds == null || bounds.contains(node.bounds), null);
	  // node.bounds must fall within one quadrant, since -1 is not a valid array index. Any child
	  // already in that slot is replaced.
	  int quadIndex = quadrantOf(node.bounds, centerX, centerY);
	  // A node one level lower is attached directly. Otherwise intermediate children are created
	  // level by level until the depths meet.
	  if(node.depth == depth-1)
		  children[quadIndex] = node;
	  else {
		  QuadNode child = createChild(quadIndex);
		  child.attachNode(node);
		  children[quadIndex] = child;
	  }
  }
  
}
