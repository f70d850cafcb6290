package geom.quadtree;

import org.locationtech.jts.geom.Envelope;

import org.locationtech.jts.index.ItemVisitor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The base class for node types which appear in a {@link QuadTree}.
 *
 */
public abstract class QuadNodeBase
  implements Serializable
{
  /**
   * Items whose envelope does not fit inside a single child of this node.
   */
  public List items = new ArrayList();

	/**
	 * Slots follow the numbering of quadrantOf: 0 is low x and low y, 1 is high x and low y, 2 is
	 * low x and high y, 3 is high x and high y.
	 */
	public QuadNode[] children = new QuadNode[4];


  public QuadNodeBase() {
  }

  public abstract boolean covers(Envelope itemEnv);

  /**
   * Returns the subquadrant containing the envelope <tt>itemEnv</tt>.
   * Computes the subquadrant index in constant time.
   * 
   * @param itemEnv the envelope
   * @return the subquadrant index (0 to 3) containing the envelope,
   *         or -1 if there is no unique containing subquadrant
   */
  public static int quadrantOf(Envelope itemEnv, double centerX, double centerY) {
    // An envelope that crosses either center line stays at -1. An envelope lying on a center line
    // passes several tests, and the later ones win. For example, a point exactly at the center
    // ends as 0.
    int quadIndex = -1;
    if (itemEnv.getMinX() >= centerX) {
      if (itemEnv.getMinY() >= centerY)
        quadIndex = 3;
      if (itemEnv.getMaxY() <= centerY)
        quadIndex = 1;
    }
    if (itemEnv.getMaxX() <= centerX) {
      if (itemEnv.getMinY() >= centerY)
        quadIndex = 2;
      if (itemEnv.getMaxY() <= centerY)
        quadIndex = 0;
    }
    return quadIndex;
  }
  
  
  /**
   * Removes a single item from this tree.
   *
   * @param itemEnv the envelope of the item to be removed
   * @param item the item to remove
   * @return <code>true</code> if the item was found (and removed)
   */
  public boolean removeItem(Envelope itemEnv, Object item)
  {
    // use envelope to restrict nodes scanned
    if (! covers(itemEnv)) return false;

    // The search stops at the first child that held the item. That child is dropped if it is left
    // with no items and no children, so empty branches are pruned.
    boolean found = false;
    for (int i = 0; i < 4; i++) {
      if (children[i] != null) {
        found = ((QuadNode) children[i]).removeItem(itemEnv, item);
        if (found) {
          // trim subquadrant if empty
          QuadNode child = (QuadNode) children[i];
          boolean isAnyChildrenNotNull = false;
          for (int j = 0; j < 4; j++) {
					if (child.children[j] != null) {
						isAnyChildrenNotNull = true;
						break;
					}
          }
          if(!isAnyChildrenNotNull && child.items.isEmpty())
        	  children[i] = null;
          break;
        }
      }
    }

    // When no child held the item, it is looked for in this node's own list. List.remove drops
    // only the first equal entry.
    if (found) return found;
    // Also search node contents, since items may be in upper levels of tree
    boolean removed = items.remove(item);
    return removed;
  }

  /**
   * Calls the visitor on all items
   * in the current node and all subtrees whose bounds meet the box.
   *
   * @param visitor The visitor.
   */
  public void visit(Envelope box, ItemVisitor visitor)
  {
    // Items of a visited node are passed on without checking their own envelopes against the box.
    if (! covers(box)) return;
    for (Object item : items) {
      visitor.visitItem(item);
    }
    
    for (int i = 0; i < 4; i++) {
      if (children[i] != null) {
        children[i].visit(box, visitor);
      }
    }
  }
}
