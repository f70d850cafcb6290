// Stands in for a protobuf-lite generated message (Tink key proto); plain: its default instance.
package app.ads;

public class KeyConfig {
    public static KeyConfig getDefaultInstance() {
        return new KeyConfig();
    }
}
