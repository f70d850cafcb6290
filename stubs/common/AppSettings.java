// Stands in for the Mobile Ads SDK's app settings (app open enabled).
package common;

public class AppSettings {
    public boolean appOpenEnabled;
}
