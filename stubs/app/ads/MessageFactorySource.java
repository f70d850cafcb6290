// Stands in for protobuf-lite's MessageInfoFactory.
package app.ads;

public interface MessageFactorySource {
    boolean supports(Class<?> cls);

    MessageDescriptor create(Class<?> cls);
}
