// Stands in for a Mobile Ads SDK reporter of client status.
package app.ads;

public interface StatusReporter {
    Boolean isEnabled();

    Object getPrimary();

    Object getSecondary();
}
