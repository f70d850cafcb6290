package ads;

/**
 * Attribute id arrays for styled attribute lookups.
 */
public final class StyleableIds
{
    /**
     * Values stay in ascending order; styled attribute lookups return results indexed by position
     * here.
     */
    public static final int[] containerAttrs =
            {2130969077,
            2130969414};
    /**
     * Starts with android:layout_gravity.
     */
    public static final int[] layoutAttrs =
            {16842931,
            2130969091,
            2130969092,
            2130969093,
            2130969142,
            2130969152,
            2130969153,
            };
}
