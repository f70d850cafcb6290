// Stands in for Dagger's Factory.
package app.ads;

public interface Factory {
    Object get();
}
