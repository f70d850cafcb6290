// Stands in for protobuf-lite's MessageInfo.
package app.ads;

public interface MessageDescriptor {
}
