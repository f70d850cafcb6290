// Stands in for the Kotlin/R8 outlined string concatenation.
package text;

public class StringUtil {
    public static String concat(String a, String b) {
        return a.concat(b);
    }
}
