// Stands in for the protobuf-lite generated builder of SettingsProto.
package app.ads;

import app.utils.BuilderToken;

public class SettingsProtoBuilder {
    public SettingsProtoBuilder(BuilderToken token) {
    }
}
