package app.utils;

/** Stands in for an R8-outlined StringBuilder helper: appends a value and a suffix. */
public class StringBuilderUtil {
    public static String appendValue(StringBuilder sb, double value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }
}
