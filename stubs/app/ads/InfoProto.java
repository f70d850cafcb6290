// Stands in for a protobuf-lite generated message (Tink key proto); plain: its default instance.
package app.ads;

public class InfoProto {
    public static InfoProto getDefaultInstance() {
        return new InfoProto();
    }
}
