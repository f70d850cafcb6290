package text;

/** Stands in for an R8-outlined string concatenation. */
public class LabelFormatter {
    public static String pad(String s, String suffix) {
        return s + suffix;
    }
}
