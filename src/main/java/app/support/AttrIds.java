/*
 * Holds one constant array of thirteen integer attribute ids and no behavior.
 */
package app.support;

/**
 * Styleable attribute ids.
 */
public final class AttrIds {

    /**
     * Entries are kept in ascending numeric order.
     */
    public static final int[] attrIds = {
            16843071,
            16843072,
            2130968715,
            2130968716,
            2130968717,
            2130968719,
            2130968720,
            2130968721,
            2130968838,
            2130968839,
            2130968841,
            2130968842,
            2130968844
    };

}
