// Stands in for Guava's RegularImmutableList (minified name): e is its size.
package com.google.android.gms.internal.ads;

public class z6_2<T> extends o6_2<T> {
    public int e;

    public Object get(int index) {
        // Throws for every index, even below e, unlike Guava, which returns the element.
        throw new IndexOutOfBoundsException();
    }
}
