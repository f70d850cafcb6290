// Stands in for a protobuf-lite generated message (Tink key proto); plain: its default instance.
package app.ads;

public class StatusProto {
    public static StatusProto getDefaultInstance() {
        return new StatusProto();
    }
}
