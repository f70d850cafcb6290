// Stands in for a protobuf-lite generated message (Tink key proto); plain: its default instance.
package app.ads;

public class SettingsData {
    public static SettingsData getDefaultInstance() {
        return new SettingsData();
    }
}
