package series;

public final class ForwardSeries {
  /**
   * Adds one sine term: sin(k × phi) × coef + acc, with phi in radians.
   */
  public static double evaluate(double phi, double k, double coef, double acc) {
    // Math.sin of an infinite or NaN product gives NaN, so the sum is NaN.
    return Math.sin(k * phi) * coef + acc;
  }
}
