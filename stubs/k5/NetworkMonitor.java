// Stands in for the measurement SDK's network state; plain: offline.
package k5;

public class NetworkMonitor {
    public boolean isConnected() {
        return false;
    }
}
