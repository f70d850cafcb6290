// Stands in for an R8-merged holder (minified name) whose field c is a text sink.
package androidx.appcompat.widget;

public class n_2 {
    public Object c;
}
