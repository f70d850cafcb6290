// Stands in for Play services Tasks' completion listener holder (lock and listener).
package app.dispatch;

public class ListenerHolder {
    public final Object lock = new Object();
    public Object listener;
}
