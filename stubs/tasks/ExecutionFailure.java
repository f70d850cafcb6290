// Stands in for Play services' RuntimeExecutionException.
package tasks;

public class ExecutionFailure extends RuntimeException {
}
