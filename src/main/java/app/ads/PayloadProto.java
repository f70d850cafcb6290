/*
 * Message holding a flags integer, an optional settings submessage and a byte payload. One default
 * instance is created and registered with the LiteMessage base in a static block; parseFrom and
 * newBuilder both go through it. The base asks dispatch for new instances, builders, the default
 * instance, a byte value or the raw message info by method number. Static setters change a given
 * instance in place.
 */
package app.ads;

public final class PayloadProto extends LiteMessage<PayloadProto, PayloadProtoBuilder> implements LiteMessageMarker {
    public PayloadProto() {
        // The payload starts as the shared empty ByteData, so a fresh instance never reports null.
        payload = ByteData.EMPTY;
    }

    private int flags;

    public final int getFlags() {
        return flags;
    }

    private SettingsData settings;

    public final SettingsData getSettings() {
        SettingsData settings = this.settings;
        // An unset settings field reads as the SettingsData default instance.
        if(settings == null) return SettingsData.getDefaultInstance();
        return settings;
    }


    private ByteData payload;

    public final ByteData getPayload() {
        return payload;
    }

    public static PayloadProto parseFrom(
            ByteData data, ExtensionSet extensionRegistry) {
        return parseMessage(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PayloadProtoBuilder newBuilder() {
        return (PayloadProtoBuilder) DEFAULT_INSTANCE.newBuilderForType();
    }

    @Override
    public final Object dispatch(int method, Object arg1, Object arg2) {
        switch (method) {
            case 4: {
                return new PayloadProto();
            }
            case 5: {
                return new PayloadProtoBuilder(null);
            }
            case 6: {
                return DEFAULT_INSTANCE;
            }
            case 1: {
                return (byte) 1;
            }
            case 3: {
                Object[] objects =
                        new Object[] {
                                "",
                                "",
                                "",
                        };
                String info = "";
                return new RawMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
        }
        // Method numbers not handled above, such as 2, give null.
        return null;
    }

    public static PayloadProto getInstance() {
        return DEFAULT_INSTANCE;
    }


    public static void clearFlags(PayloadProto proto) {
        proto.flags = 0;
    }

    public static void setSettings(PayloadProto proto, SettingsData value) {
        // getClass() throws NullPointerException for a null value before the field is assigned.
        value.getClass();
        proto.settings = value;
    }

    /**
     * @param value The payload to set.
     */
    public static void setPayload(PayloadProto proto, ByteData value) {

        proto.payload = value;
    }

    /**
     * Static initializers run in textual order, so this instance exists before the block below
     * registers it.
     */
    private static final PayloadProto DEFAULT_INSTANCE = new PayloadProto();

    static {
        LiteMessage.registerDefault(PayloadProto.class, DEFAULT_INSTANCE);
    }

    public static  PayloadProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
