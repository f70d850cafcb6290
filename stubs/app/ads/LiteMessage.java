// Stands in for protobuf-lite's GeneratedMessageLite; plain: no message is parsed.
package app.ads;

public abstract class LiteMessage<M, B> {

    protected abstract Object dispatch(int method, Object arg0, Object arg1);

    public Object newBuilderForType() {
        return dispatch(5, null, null);
    }

    public static <M> M parseMessage(M defaultInstance, ByteData data, ExtensionSet registry) {
        // Throws; protobuf-lite parses the bytes.
        throw new UnsupportedOperationException();
    }

    public static void registerDefault(Class<?> cls, Object defaultInstance) {
    }
}
