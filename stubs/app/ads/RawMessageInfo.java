// Stands in for protobuf-lite's RawMessageInfo.
package app.ads;

public class RawMessageInfo implements MessageDescriptor {
    public RawMessageInfo(Object defaultInstance, String info, Object[] objects) {
    }
}
