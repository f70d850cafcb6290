// Stands in for the measurement SDK's scion over its core; plain: measurement is disabled.
package app.measurement;

import android.os.Bundle;

public class AppMeasurement {
    public final Core core = new Core();

    public void checkOnThread() {
    }

    public void checkInitialized() {
    }

    /** The measurement core; its parts (identity, logger, service client, utils) answer plainly. */
    public static class Core {
        public final Core config = this;
        public final Core verbose = this;

        public boolean isEnabled() {
            return false;
        }

        public Object getSetting(String appId, RequestOption key) {
            return null;
        }

        public Core identity() {
            return this;
        }

        public String getAppId() {
            return null;
        }

        public Core logger() {
            return this;
        }

        public void log(String message) {
        }

        public Core serviceClient() {
            return this;
        }

        public void setConditionalProperty(ConditionalProperty property) {
        }

        public Core utils() {
            return this;
        }

        public CursorEvent buildEvent(String appId, String name, Bundle params, String origin, long time,
                boolean a, boolean b) {
            return null;
        }
    }
}
