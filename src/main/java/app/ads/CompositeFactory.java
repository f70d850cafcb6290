/*
 * Routes message-type lookups across an array of factory sources. supports reports whether a
 * consulted source accepts a class, and create delegates to the first source that accepts it, so
 * array order sets precedence.
 */
package app.ads;

public final class CompositeFactory implements MessageFactorySource {

    public final MessageFactorySource[] factories;

    /**
     * The array must hold at least two entries, since both lookup loops index positions 0 and 1
     * without checking its length.
     */
    public CompositeFactory(MessageFactorySource... factories) {
        this.factories = factories;
    }

    // Only the first two factories are consulted.
    @Override
    public final boolean supports(Class<?> cls) {
        MessageFactorySource[] factories = this.factories;
        for (int i = 0; i < 2; i++) {
            if (factories[i].supports(cls)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final MessageDescriptor create(Class<?> cls) {
        MessageFactorySource[] factories = this.factories;
        for (int i = 0; i < 2; i++) {
            MessageFactorySource messageInfoFactory = factories[i];
            if (messageInfoFactory.supports(cls)) {
                return messageInfoFactory.create(cls);
            }
        }
        // No consulted source accepts the class, so the exception message names the class's type
        // to show which message had no factory.
        String valueOf = String.valueOf(cls.getName());
        throw new UnsupportedOperationException(valueOf.length() != 0 ? "No factory is available for message type: ".concat(
                valueOf) : new String("No factory is available for message type: "));
    }
}
