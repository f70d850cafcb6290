// Stands in for a Mobile Ads SDK future of a value.
package async;

public interface ResultHolder {
    boolean isDone();

    Object getValue();
}
