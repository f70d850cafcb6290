/*
 * Returns base^exponent times scale divided by divisor, plus addend. For example, (2, 3, 5, 4, 1)
 * gives 11.
 */
package app.maps.callbacks;

public final class PowerScaleQuotientSum {
  public static double powerScaledQuotientSum(double base, double exponent, double scale, double divisor, double addend) {
    return Math.pow(base, exponent) * scale / divisor + addend;
  }
}
