/*
 * Exposes the ready, closed and hidden states of a held AdConfiguration as read-only checks; the
 * enabled check returns false whatever the configuration holds.
 */
package app.ads;

public class AdFlags {

    public final AdConfiguration config;

    public AdFlags(AdConfiguration config) {
        super();
        this.config = config;
    }

    public boolean isEnabled() {
        return false;
    }

    public boolean isReady() {
        return config.ready;
    }

    public boolean isClosed() {
        return config.closed;
    }

    public boolean isHidden() {
        return config.hidden;
    }

    public String getTag() {
        return "";
    }
}
