package t8;

/** Stands in for the class-init trigger R8 left where JTS MathUtil.min was inlined. */
public class a_2 {
    public static int a;
}
