/*
 * Returns cos(angle)^exponent times scale times factor, with angle in radians.
 */
package app.maps.callbacks;

public final class CosinePowerScale {
  public static double cosinePowerProduct(double angle, double exponent, double scale, double factor) {
    return Math.pow(Math.cos(angle), exponent) * scale * factor;
  }
}
