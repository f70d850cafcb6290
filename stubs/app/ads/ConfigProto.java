// Stands in for a protobuf-lite generated message (Tink key proto); plain: its default instance.
package app.ads;

public class ConfigProto {
    public static ConfigProto getDefaultInstance() {
        return new ConfigProto();
    }
}
