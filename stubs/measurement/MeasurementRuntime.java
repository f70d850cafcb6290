// Stands in for Play measurement's runtime (zzfr) and the parts of it the components call.
package measurement;

import android.os.Bundle;

public abstract class MeasurementRuntime {
    public Config config;

    public abstract Ids idProvider();

    public abstract boolean isEnabled();

    public abstract Logger logger();

    public abstract MeasurementServiceClient serviceClient();

    public abstract Utils utils();

    public abstract AppState appState();

    public interface Config {
        Object getValue(String id, RequestOption option);
    }

    public interface Ids {
        String getId();
    }

    public static class Logger {
        public Channel info;
        public Channel error;
    }

    public interface Channel {
        void log(String message);

        void logWithValue(String message, Object value);
    }

    public interface Utils {
        EventData createEvent(String appId, String name, Bundle params, String origin, long timestamp,
                boolean checkName, boolean checkParams);
    }

    public interface AppState {
        void update();
    }
}
