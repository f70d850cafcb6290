// Stands in for a link of Kotlin stdlib's CollectionsKt facade chain (kotlin.collections.CollectionsKt___CollectionsJvmKt).
package collections;

public class Callback {
}
