// Stands in for the Mobile Ads SDK's event key (source and name).
package app.ads;

public class EventKey {
    public Object source;
    public String name;
}
