package app.ads;

/** Builder whose default instance is chosen by the given mode. */
public final class SettingsBuilder extends LiteBuilder<StatusProto, SettingsBuilder> {
    public SettingsBuilder(int i) {
        super(i != 1 ? StatusProto.getDefaultInstance() : InfoProto.getDefaultInstance());
    }
}
