// Stands in for a Tink primitive interface.
package app.ads;

public interface Primitive {
}
