// Stands in for Play services' SuccessContinuation.
package tasks;

public interface SuccessMapper {
    Promise then(Object result) throws Exception;
}
