// Stands in for a link of Kotlin stdlib's CollectionsKt facade chain (kotlin.collections.CollectionsKt).
package lists;

import java.util.List;

import kotlin.collections.CollectionsKt;

public class ListFactory {
    public static <T> List<T> singleton(T element) {
        return CollectionsKt.listOf(element);
    }

    public static <T> List<T> optimize(List<? extends T> list) {
        return CollectionsKt.optimizeReadOnlyList(list);
    }
}
