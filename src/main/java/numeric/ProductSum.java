package numeric;

public final class ProductSum {
  /**
   * Computes a × b × c + d.
   */
  public static double apply(double a, double b, double c, double d) {
    // Evaluated left to right: (a × b) × c, then d added.
    return a * b * c + d;
  }
}
