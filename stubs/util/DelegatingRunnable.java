// Stands in for a Mobile Ads SDK runnable that runs a task for its owner.
package util;

public class DelegatingRunnable implements Runnable {
    public DelegatingRunnable(Object owner, Object task) {
    }

    @Override
    public void run() {
    }
}
