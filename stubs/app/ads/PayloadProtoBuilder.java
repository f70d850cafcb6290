// Stands in for the protobuf-lite generated builder of PayloadProto.
package app.ads;

import app.utils.BuilderToken;

public class PayloadProtoBuilder {
    public PayloadProtoBuilder(BuilderToken token) {
    }
}
