// Stands in for a Mobile Ads SDK holder of a level value.
package app.ads;

public class LevelHolder {
    public Object value;
}
