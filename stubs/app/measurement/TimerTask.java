// Stands in for the measurement SDK's delayed runnable.
package app.measurement;

public abstract class TimerTask {
    public long scheduledTime;

    public abstract void fire();
}
