// Stands in for Tink's EllipticCurves.EcdsaEncoding.
package app.ads;

public class KeyEncoding {
}
