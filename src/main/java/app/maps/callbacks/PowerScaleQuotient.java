/*
 * Returns base^exponent times scale divided by divisor. For example, (2, 3, 5, 4) gives 8 × 5 / 4
 * = 10.
 */
package app.maps.callbacks;

public final class PowerScaleQuotient {
  public static double powerScaledQuotient(double base, double exponent, double scale, double divisor) {
    return Math.pow(base, exponent) * scale / divisor;
  }
}
