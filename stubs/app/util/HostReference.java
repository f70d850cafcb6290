// Stands in for the Mobile Ads SDK's reference to an overlay host.
package app.util;

public class HostReference {
    public Object host;
}
