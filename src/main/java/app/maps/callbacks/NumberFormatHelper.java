/*
 * Multiplies value by factor, rounds the product with CoordinateUtils.roundThreeDecimals, formats
 * it, and appends the text to builder.
 */
package app.maps.callbacks;

import java.text.NumberFormat;

import app.dialogs.CoordinateUtils;

public final class NumberFormatHelper {
  public static void appendFormatted(double value, double factor, NumberFormat format, StringBuilder builder) {
    builder.append(format.format(CoordinateUtils.roundThreeDecimals(value * factor)));
  }
}
