// Stands in for Play services' Api with its client builder and client types.
package api;

public class ApiDescriptor<O> {
    public abstract static class ClientFactory<C, O> {
    }

    public interface ClientHandle {
    }
}
