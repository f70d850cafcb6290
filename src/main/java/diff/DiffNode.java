package diff;

/**
 * A sortable endpoint of a range: cost is the value, and rank is 1 for a start and 2 for an end.
 */
public class DiffNode implements Comparable {


    public Object cursor;
    public int position;
    public double cost;
    public Object item;
    public DiffNode parent;
    public int rank;

    /**
     * position is not set here; processSnakes fills it in for start nodes.
     */
    public DiffNode(Object item, double cost, DiffNode parent, Object cursor) {
        this.item = item;
        this.cost = cost;
        this.parent = parent;
        this.rank = this.parent == null ? 1 : 2;
        this.cursor = cursor;
    }

    /**
     * Sorts by cost, then by rank, so at equal cost starts come first; NaN costs compare as equal.
     */
    @Override
    public int compareTo(Object o) {
        DiffNode other = (DiffNode) o;
        if (this.cost < other.cost) {
            return -1;
        } else if (this.cost > other.cost) {
            return 1;
        } else if (this.rank < other.rank) {
            return -1;
        } else if (this.rank > other.rank) {
            return 1;
        }

        return 0;
    }
}
