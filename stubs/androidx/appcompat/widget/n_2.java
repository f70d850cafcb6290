// Stands in for a minified holder merged into androidx.appcompat.widget: holds a sink.
package androidx.appcompat.widget;

public class n_2 {
    public Object c;

    public n_2(int kind) {
    }
}
