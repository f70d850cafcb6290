/*
 * Primitive factory whose primitive and input types are both Primitive and which wraps each key
 * source in a WrappedPrimitive; the static block only looks up a logger and keeps no reference to
 * it.
 */
package app.ads;

import java.util.logging.Logger;

public final class ParserFactory implements PrimitiveFactory {
    static {
        Logger.getLogger(ParserFactory.class.getName());
    }

    @Override
    public final Class<Primitive> primitiveType() {
        return Primitive.class;
    }

    @Override
    public final Object createKey(com.google.android.gms.internal.ads.a1_2 source) {
        return new WrappedPrimitive(source);
    }

    @Override
    public final Class<Primitive> inputType() {
        return Primitive.class;
    }
}
