package math;

public final class InverseSeries {
  /**
   * Computes a × b × c + d.
   */
  public static double evaluate(double a, double b, double c, double d) {
    // Multiplies (a × b) first, then × c, then adds d.
    return a * b * c + d;
  }
}
