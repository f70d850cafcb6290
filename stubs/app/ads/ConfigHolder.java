// Stands in for the Mobile Ads SDK's configuration provider module.
package app.ads;

public interface ConfigHolder {
    AdConfig getConfig();
}
