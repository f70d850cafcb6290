// Stands in for the R8 outlined StringBuilder creation (minified name).
package androidx.activity.result;

public class a_2 {
    public static StringBuilder a(String s) {
        return new StringBuilder(s);
    }
}
