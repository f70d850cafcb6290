// Stands in for Play services' Continuation.
package tasks;

public interface ResultMapper {
    Object apply(Promise task) throws Exception;
}
