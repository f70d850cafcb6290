package series;

public final class SineSeries {
  /**
   * Adds one sine term: acc + coef × sin(k × x), with x in radians.
   */
  public static double addTerm(double x, double k, double coef, double acc) {
    // An infinite or NaN k × x makes Math.sin return NaN, and so the result.
    return acc + coef * Math.sin(k * x);
  }
}
