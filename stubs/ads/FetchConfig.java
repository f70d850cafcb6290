// Stands in for Mobile Ads' Custom Tabs launch state: the last launch mode.
package ads;

public class FetchConfig {
    public static int mode;
}
