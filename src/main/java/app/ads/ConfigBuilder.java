package app.ads;

import app.utils.BuilderToken;

/** Builder for objects of type {@link ConfigProto}. */
public final class ConfigBuilder extends LiteBuilder<ConfigProto, ConfigBuilder> {
    public ConfigBuilder() {

        super(ConfigProto.getDefaultInstance());
    }

    public ConfigBuilder(BuilderToken token) {
        super(ConfigProto.getDefaultInstance());
    }
}
