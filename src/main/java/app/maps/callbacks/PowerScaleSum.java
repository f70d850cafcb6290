/*
 * Returns base^exponent times scale plus offset. For example, (2, 3, 5, 1) gives 41.
 */
package app.maps.callbacks;

public final class PowerScaleSum {
  public static double powerScaledSum(
      double base, double exponent, double scale, double offset) {
    return Math.pow(base, exponent) * scale + offset;
  }
}
