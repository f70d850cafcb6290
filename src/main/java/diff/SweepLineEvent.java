package diff;

/**
 * A sortable endpoint of a range: xValue is the value, and eventType is 1 for a start and 2 for
 * an end.
 */
public class SweepLineEvent implements Comparable {


    public Object chain;
    /**
     * Stays 0 until processOverlaps sets it.
     */
    public int deleteEventIndex;
    public double xValue;
    public Object edgeSet;
    public SweepLineEvent insertEvent;
    public int eventType;

    /**
     * deleteEventIndex is not set here; processOverlaps fills it in for start nodes.
     */
    public SweepLineEvent(Object edgeSet, double xValue, SweepLineEvent insertEvent, Object chain) {
        this.edgeSet = edgeSet;
        this.xValue = xValue;
        this.insertEvent = insertEvent;
        this.eventType = this.insertEvent == null ? 1 : 2;
        this.chain = chain;
    }

    /**
     * Sorts by xValue, then by eventType, so at equal xValue starts come first; NaN values compare
     * as equal.
     */
    @Override
    public int compareTo(Object o) {
        // Comparing with anything but a SweepLineEvent throws ClassCastException.
        SweepLineEvent other = (SweepLineEvent) o;
        if (this.xValue < other.xValue) {
            return -1;
        } else if (this.xValue > other.xValue) {
            return 1;
        } else if (this.eventType < other.eventType) {
            return -1;
        } else if (this.eventType > other.eventType) {
            return 1;
        }

        // Collections.sort is stable, so nodes with equal value and kind keep the order they were
        // added in.
        return 0;
    }
}
