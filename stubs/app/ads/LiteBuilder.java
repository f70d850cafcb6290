// Stands in for protobuf-lite's GeneratedMessageLite.Builder.
package app.ads;

public abstract class LiteBuilder<M, B> {
    public LiteBuilder(Object defaultInstance) {
    }
}
