// Stands in for the Mobile Ads SDK's signal timing listener; plain: nothing is recorded.
package app.ads;

public class TimingListener implements Runnable {
    public TimingListener(SignalSource source, long start) {
    }

    @Override
    public void run() {
    }
}
