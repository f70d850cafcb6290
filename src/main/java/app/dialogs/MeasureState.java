/*
 * Shared static measuring state: points are pushed onto one stack while a running distance total
 * grows. formatMeasurement turns either the area enclosed by the stacked points or the total
 * distance into a locale-formatted string with units. mode and units must be set before
 * formatting, since both are compared with equals.
 */
package app.dialogs;

import com.google.android.gms.maps.model.LatLng;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.Stack;

import com.google.maps.android.SphericalUtil;

public class MeasureState {
  public static String mode;
  public static String units;
  public static double totalDistance = 0.0;
  public static final Stack<LatLng> points = new Stack<>();

  /**
   * Each new point adds its spherical distance from the previous top, so totalDistance is the
   * polyline length in metres; the first point adds nothing.
   */
  public static void addPoint(LatLng latLng) {
    if (!points.isEmpty()) {
      double thisDistance = SphericalUtil.computeDistanceBetween(latLng, points.peek());
      totalDistance += thisDistance;
    }
    points.push(latLng);
  }

  public static String formatMeasurement() {
    String content;
    NumberFormat formatter = NumberFormat.getInstance(Locale.getDefault());
    // Any mode other than "Area" is formatted as a distance.
    if (mode.equals("Area")) {
      double sqm = SphericalUtil.computeArea(points);
      if (units.equals("Metric")) {
        double sqkm = sqm / 1e6;
        if (sqm > 1000000) content = formatter.format(Math.max(0, sqkm)) + " km\u00B2";
        else content = formatter.format(Math.max(0, sqm)) + " m\u00B2";

      } else if (units.equals("Ft/Mile")) {
        // Miles are used from one square mile upward, so 3,000,000 m² gives about 1.158 mi²;
        // smaller areas are shown in square feet.
        double sqFt = sqm / 0.09290304, sqMile = sqm / 2589988.110336;
        if (sqm >= 2589989) {
          content = formatter.format(Math.max(0, sqMile)) + " mi\u00B2";
        } else {
          content = formatter.format(Math.max(0, sqFt)) + " ft\u00B2";
        }
      } else if (units.equals("Hectare")) {
        // Either branch prints hectares, so 5,000 m² shows as 0.5 ha.
        double sqkm = sqm / 10000.0;
        if (sqm > 10000) content = formatter.format(Math.max(0, sqkm)) + " ha";
        else {
          content = formatter.format(Math.max(0, sqkm)) + " ha";
        }
      } else if (units.equals("Acre")) {
        double sqkm = sqm / 4046.86;
        if (sqm > 4046.86) content = formatter.format(Math.max(0, sqkm)) + " acre";
        else {
          content = formatter.format(Math.max(0, sqkm)) + " acre";
        }
      } else content = "0";
    } else {
      if (units.equals("Metric")) {
        if (totalDistance > 1000) {
          double dkm = totalDistance / 1000;
          content = formatter.format(dkm) + " km";
        } else content = formatter.format(Math.max(0, totalDistance)) + " m";
      } else { //Ft/Mile
        // Between 30 m and 1609 m, both miles and feet are shown on two lines; for example, 100 m
        // gives about 0.062 mi and 328 ft.
        if (totalDistance > 1609) {
          double mile = totalDistance / 1609.344f;
          content = formatter.format(mile) + " mi";
        } else if (totalDistance > 30) {
          double mile = totalDistance / 1609.344f;
          double ft = totalDistance / 0.3048f;
          content = formatter.format(mile) + " mi\n" + formatter.format(Math.max(0, ft)) + " ft";
        } else {
          double ft = totalDistance / 0.3048f;
          content = formatter.format(Math.max(0, ft)) + " ft";
        }
      }
    }
    return content;
  }
}
