/*
 * Message with an integer mode and an optional key configuration. It uses one default instance,
 * registered in a static block, which parseFrom and newBuilder go through. dispatch answers the
 * base's numbered requests, and fields change only through static setters.
 */
package app.ads;

import java.util.Objects;

public final class SettingsProto extends LiteMessage<SettingsProto, SettingsProtoBuilder> implements LiteMessageMarker {
    public SettingsProto() {

    }
    private int mode;
    private KeyConfig keyConfig;


    @Override
    public final Object dispatch(int method, Object arg0, Object arg1) {
        switch (method) {
            case 1:
                return (byte)1;
            case 3:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 4:
                return new SettingsProto();
            case 5:
                return new SettingsProtoBuilder(null);
            case 6:
                return DEFAULT_INSTANCE;
            // Every other method number returns null.
            default:
                return null;
        }
    }


    public final int getMode() {
        return mode;
    }


    /**
     * Takes no value: the mode is always set to the constant 32.
     */
    public static void setMode(SettingsProto proto) {
        int value = 32;
        proto.mode = value;
    }


    public final KeyConfig getConfig() {
        KeyConfig key = this.keyConfig;
        // An unset key configuration reads as KeyConfig's default instance instead of null.
        if (key == null) {
            key = KeyConfig.getDefaultInstance();
            return key;
        }
        return key;
    }


    public static void setConfig(SettingsProto proto, KeyConfig key) {
        // Null is rejected with NullPointerException, so the field is either unset or non-null.
        proto.keyConfig = Objects.requireNonNull(key);
    }


    public static SettingsProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }


    public static SettingsProto parseFrom(ByteData data, ExtensionSet registry) {
        return parseMessage(DEFAULT_INSTANCE, data, registry);
    }


    public static SettingsProtoBuilder newBuilder() {
        return (SettingsProtoBuilder) DEFAULT_INSTANCE.newBuilderForType();
    }


    private static final SettingsProto DEFAULT_INSTANCE = new SettingsProto();


    static {
        registerDefault(SettingsProto.class, DEFAULT_INSTANCE);
    }
}
