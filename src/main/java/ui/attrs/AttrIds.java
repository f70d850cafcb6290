/*
 * Holds a fixed table of four int values in one public static array.
 */
package ui.attrs;

public final class AttrIds {
	public static final int[] ATTRS = {
			2130968775,
			2130968776,
			2130968777,
			2130968778
	};
}
