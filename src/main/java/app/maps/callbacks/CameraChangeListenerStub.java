/*
 * Receives camera-change callbacks over binder and, for transaction code 1, refreshes the
 * measuring screen in MapsActivity. It reads the current centre from the map delegate into the
 * activity's centerLatitude and centerLongitude, which every later step here reads and which the
 * map-click stub uses as the point to add. Depending on activity flags it then rewrites the
 * coordinate label in one of several formats, redraws the snap guide line and any shape preview,
 * and shows a live distance or area with the centre as a temporary end point. The object must be a
 * CameraChangeHolder whose listener is a MapsActivity.CameraChangeHandler, and the activity's map
 * must already be set.
 */
package app.maps.callbacks;

import android.graphics.Color;
import android.os.Parcel;
import android.os.RemoteException;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.evdeza.measure.MapsActivity;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.Objects;

import binder.BinderStub;
import binder.ParcelUtil;
import core.CameraChangeHolder;
import core.MapInstance;
import app.dialogs.CoordinateUtils;
import com.google.maps.android.SphericalUtil;
import math.InverseSeries;
import app.maps.model.PolylineOptions;
import app.maps.model.RemoteFailureException;
import series.ForwardSeries;
import app.geometry.snap.PolylineSnapper;

/**
 * Abstract binder stub whose work is all in dispatchTransaction; that method casts this to
 * CameraChangeHolder, so a concrete instance that is not one fails with ClassCastException on its
 * first call.
 */
public abstract class CameraChangeListenerStub extends BinderStub implements CameraChangeListener {

    public CameraChangeListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraChangeListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Only transaction code 1 is handled; any other code returns false, which reports it as
        // not handled and leaves reply untouched.
        if (code != 1) {
            return false;
        }
        // The camera position sent in the parcel is read here, but the centre used below is
        // fetched from the map delegate instead.
        CameraPosition position = ParcelUtil.readParcelable(data, CameraPosition.CREATOR);
        // Both casts are preconditions: the stub must be a CameraChangeHolder and its listener a
        // MapsActivity.CameraChangeHandler, otherwise ClassCastException is thrown before anything
        // in the activity changes.
        MapsActivity.CameraChangeHandler handler = (MapsActivity.CameraChangeHandler) ((CameraChangeHolder) this).listener;
        MapsActivity activity = handler.activity;
        MapInstance mapInstance = activity.map;
        // Throws NullPointerException if the activity's map has not been assigned yet, before any
        // activity field is written.
        Objects.requireNonNull(mapInstance);
        double lat;
        double lng;
        // Latitude and longitude come from two separate getCameraPosition calls; a RemoteException
        // from either is rethrown as RemoteFailureException, which must be unchecked because
        // dispatchTransaction declares no checked exceptions. If the second call fails,
        // centerLatitude has already been updated.
        try {
            lat = mapInstance.delegate.getCameraPosition().target.latitude;
        } catch (RemoteException e) {
            throw new RemoteFailureException(e);
        }
        activity.centerLatitude = lat;
        try {
            lng = mapInstance.delegate.getCameraPosition().target.longitude;
        } catch (RemoteException e) {
            throw new RemoteFailureException(e);
        }
        activity.centerLongitude = lng;

        // The decimal text is written first whatever coordinateFormat is; formats 1 to 4 overwrite
        // it below, and a format value outside 0 to 4 leaves this decimal text showing.
        if (activity.showCoordinates) {
            activity.coordinatesText.setText(CoordinateUtils.roundSixDecimals(activity.centerLatitude) + "," + CoordinateUtils.roundSixDecimals(activity.centerLongitude));
        }
        if (activity.showCoordinates) {
            int coordinateFormat = activity.coordinateFormat;
            // Format 0 writes the same decimal text again, 1 writes degrees, minutes and seconds,
            // 2 writes degrees and decimal minutes, 3 computes a UTM string inline and 4 delegates
            // to CoordinateUtils.toUtm.
            if (coordinateFormat != 0) {
                if (coordinateFormat != 1) {
                    if (coordinateFormat != 2) {
                        if (coordinateFormat != 3) {
                            if (coordinateFormat == 4) {
                                activity.coordinatesText.setText(CoordinateUtils.toUtm(activity.centerLatitude, activity.centerLongitude));
                            }
                        } else {
                            TextView textView = activity.coordinatesText;
                            double latitude = activity.centerLatitude;
                            double longitude = activity.centerLongitude;
                            // UTM easting and northing from the transverse Mercator series
                            double[] tmp = new double[2];
                            // Zones are 6 degrees wide counting from -180: longitude 2.35 gives
                            // floor(182.35 / 6) + 1 = 31, and lam0 is toRadians(6 * 31 - 183), the
                            // 3 degree meridian in the middle of that zone.
                            double zone = Math.floor((longitude + 180.0) / 6.0) + 1.0;
                            double rlat = latitude / 180.0 * 3.14159265358979;
                            double lam0 = Math.toRadians(6.0 * zone + -183.0);
                            // e1sq is built from the squares of the two constants and, times cos
                            // squared of the latitude, gives eta2; rl divides by sqrt(1 + eta2),
                            // so both depend on the latitude alone.
                            double e1sq = (Math.pow(6.378137E06, 2.0) - Math.pow(6.356752314E06, 2.0))
                                    / Math.pow(6.356752314E06, 2.0);
                            double eta2 = Math.pow(Math.cos(rlat), 2.0) * e1sq;
                            double rl = Math.pow(6.378137E06, 2.0) / (Math.sqrt(eta2 + 1.0) * 6.356752314E06);
                            double t = Math.tan(rlat);
                            double t2 = t * t;
                            double t4 = t2 * t2;
                            double t6 = t4 * t2;
                            // dLon is the longitude's offset from the zone's middle meridian in
                            // radians; for a longitude inside the zone computed above it stays in
                            // the range -3 to just under +3 degrees, about plus or minus 0.052
                            // rad.
                            double dLon = longitude / 180.0 * 3.14159265358979 - lam0;
                            // poly4, t2Times58 and poly8 are polynomial factors in t2, t4, t6 and
                            // eta2 used by the higher-order terms; t2Times58 appears in both the
                            // fifth easting term and the sixth northing term.
                            double poly4 = InverseSeries.evaluate(eta2, eta2, 4.0, eta2 * 9.0 + (5.0 - t2));
                            double t2Times58 = 58.0 * t2;
                            double poly8 = t4 * 543.0 + (1385.0 - t2 * 3111.0) - t6;
                            // The easting is accumulated term by term: easting1 is the first-order
                            // term, and each PowerScaleSum call takes the previous partial sum as
                            // its last argument, with exponents 3, 5 and then 7, leaving the
                            // result in tmp[0].
                            double easting1 = Math.cos(rlat) * rl * dLon;
                            double easting3 = PowerScaleSum.powerScaledSum(dLon, 3.0,
                                    CosinePowerScale.cosinePowerProduct(rlat, 3.0, rl / 6.0, 1.0 - t2 + eta2), easting1);
                            double easting5 = PowerScaleSum.powerScaledSum(dLon, 5.0,
                                    CosinePowerScale.cosinePowerProduct(rlat, 5.0, rl / 120.0,
                                            14.0 * eta2 + (5.0 - 18.0 * t2 + t4) - t2Times58 * eta2), easting3);
                            tmp[0] = PowerScaleSum.powerScaledSum(dLon, 7.0,
                                    CosinePowerScale.cosinePowerProduct(rlat, 7.0, rl / 5040.0,
                                            179.0 * t4 + (61.0 - 479.0 * t2) - t6), easting5);
                            // These arc coefficients depend only on the constant
                            // 0.0016792204056685965, not on the position; they combine with rlat
                            // through ForwardSeries calls at multiples 2, 4 and 6 plus a sin(8 *
                            // rlat) term, and the result scaled by arcScale is meridianArc, which
                            // starts the northing sum.
                            double arcFactor = Math.pow(0.0016792204056685965, 2.0) / 4.0 + 1.0;
                            double arcScale = (Math.pow(0.0016792204056685965, 4.0) / 64.0 + arcFactor) * 6.367444657E06;
                            double arcCoef2 = PowerScaleQuotientSum.powerScaledQuotientSum(0.0016792204056685965, 5.0, -3.0, 32.0,
                                    PowerScaleQuotientSum.powerScaledQuotientSum(0.0016792204056685965, 3.0, 9.0, 16.0, -0.002518830608502895));
                            double arcCoef4 = PowerScaleQuotientSum.powerScaledQuotientSum(0.0016792204056685965, 4.0, -15.0, 32.0,
                                    PowerScaleQuotient.powerScaledQuotient(0.0016792204056685965, 2.0, 15.0, 16.0));
                            double arcCoef6 = PowerScaleQuotientSum.powerScaledQuotientSum(0.0016792204056685965, 5.0, 105.0, 256.0,
                                    PowerScaleQuotient.powerScaledQuotient(0.0016792204056685965, 3.0, -35.0, 48.0));
                            double arcCoef8 = PowerScaleQuotient.powerScaledQuotient(0.0016792204056685965, 4.0, 315.0, 512.0);
                            double arcSeries = ForwardSeries.evaluate(rlat, 6.0, arcCoef6,
                                    ForwardSeries.evaluate(rlat, 4.0, arcCoef4, ForwardSeries.evaluate(rlat, 2.0, arcCoef2, rlat)));
                            double meridianArc = (Math.sin(rlat * 8.0) * arcCoef8 + arcSeries) * arcScale;
                            // The northing starts from meridianArc and adds terms in dLon with
                            // exponents 2, 4, 6 and 8, each call again taking the previous partial
                            // sum, ending in tmp[1].
                            double northing2 = PowerScaleSum.powerScaledSum(dLon, 2.0,
                                    Math.pow(Math.cos(rlat), 2.0) * (t / 2.0 * rl), meridianArc);
                            double northing4 = PowerScaleSum.powerScaledSum(dLon, 4.0,
                                    CosinePowerScale.cosinePowerProduct(rlat, 4.0, t / 24.0 * rl, poly4), northing2);
                            double northing6 = PowerScaleSum.powerScaledSum(dLon, 6.0,
                                    CosinePowerScale.cosinePowerProduct(rlat, 6.0, t / 720.0 * rl,
                                            270.0 * eta2 + (61.0 - t2Times58 + t4) - 330.0 * t2 * eta2), northing4);
                            tmp[1] = PowerScaleSum.powerScaledSum(dLon, 8.0,
                                    CosinePowerScale.cosinePowerProduct(rlat, 8.0, t / 40320.0 * rl, poly8), northing6);
                            // Both values are scaled by 0.9996 and the easting is offset by 500000
                            // m as UTM prescribes; southern latitudes give a negative northing,
                            // which is shifted up by 10,000,000 m.
                            tmp[0] = tmp[0] * 0.9996 + 500000.0;
                            tmp[1] *= 0.9996;
                            if (tmp[1] < 0.0d) {
                                tmp[1] += 1E07;
                            }
                            // The text is easting, "E ", northing, "N ", then the zone number and
                            // band letter with no space between them, e.g. "31U"; easting and
                            // northing are rounded to three decimals by Math.round on the value
                            // times 1000.
                            int zoneNumber = (int) zone;
                            StringBuilder sb = new StringBuilder();
                            sb.append(Math.round(tmp[0] * 1000.0d) / 1000.0d);
                            sb.append("E ");
                            sb.append(Math.round(tmp[1] * 1000.0d) / 1000.0d);
                            sb.append("N ");
                            sb.append(zoneNumber);
                            String latitudeBand = "X";
                            if (latitude < -72.0d) {
                                latitudeBand = "C";
                            } else if (latitude < -64.0d) {
                                latitudeBand = "D";
                            } else if (latitude < -56.0d) {
                                latitudeBand = "E";
                            } else if (latitude < -48.0d) {
                                latitudeBand = "F";
                            } else if (latitude < -40.0d) {
                                latitudeBand = "G";
                            } else if (latitude < -32.0d) {
                                latitudeBand = "H";
                            } else if (latitude < -24.0d) {
                                latitudeBand = "J";
                            } else if (latitude < -16.0d) {
                                latitudeBand = "K";
                            } else if (latitude < -8.0d) {
                                latitudeBand = "L";
                            } else if (latitude < 0.0d) {
                                latitudeBand = "M";
                            } else if (latitude < 8.0d) {
                                latitudeBand = "N";
                            } else if (latitude < 16.0d) {
                                latitudeBand = "P";
                            } else if (latitude < 24.0d) {
                                latitudeBand = "Q";
                            } else if (latitude < 32.0d) {
                                latitudeBand = "R";
                            } else if (latitude < 40.0d) {
                                latitudeBand = "S";
                            } else if (latitude < 48.0d) {
                                latitudeBand = "T";
                            } else if (latitude < 56.0d) {
                                latitudeBand = "U";
                            } else if (latitude < 64.0d) {
                                latitudeBand = "V";
                            } else if (latitude < 72.0d) {
                                latitudeBand = "W";
                            }
                            sb.append(latitudeBand);
                            textView.setText(sb.toString());
                        }
                    } else {
                        // Degrees and decimal minutes: the int cast truncates toward zero, so
                        // -33.5 gives degrees -33 and minutes (-33.5 + 33) * 60 = -30; Math.abs
                        // prints 33° 30' and the S comes from the sign of the original value. For
                        // -0.5 the degrees are 0, so the sign survives only in the suffix.
                        TextView textView = activity.coordinatesText;
                        double latitude = activity.centerLatitude;
                        double longitude = activity.centerLongitude;

                        int latitudeDegrees = (int) latitude;
                        double latitudeMinutes = CoordinateUtils.roundSixDecimals((latitude - latitudeDegrees) * 60.0d);
                        String latSuffix = latitude < 0.0d ? "S" : "N";

                        int longitudeDegrees = (int) longitude;
                        double longitudeMinutes = CoordinateUtils.roundSixDecimals((longitude - longitudeDegrees) * 60.0d);
                        String lonSuffix = longitude < 0.0d ? "W" : "E";

                        textView.setText(Math.abs(latitudeDegrees) + "\u00b0 " + Math.abs(latitudeMinutes) + "' " + latSuffix
                                + " | " + Math.abs(longitudeDegrees) + "\u00b0 " + Math.abs(longitudeMinutes) + "' " + lonSuffix);
                    }
                } else {
                    // Degrees, minutes and seconds: the fraction is taken as an absolute value so
                    // minutes and seconds are never negative. For 48.8584: degrees 48, fraction
                    // 0.8584, minutes (int) 51.504 = 51, seconds 3090.24 - 3060 = 30.24 after
                    // rounding to two decimals, giving 48° 51' 30.24'' N.
                    TextView textView = activity.coordinatesText;
                    double latitude = activity.centerLatitude;
                    double longitude = activity.centerLongitude;
                    // Degrees and whole minutes go through the default-locale NumberFormat, while
                    // the seconds are appended as plain doubles, so they always use
                    // Double.toString's decimal point.
                    NumberFormat nf = NumberFormat.getInstance(Locale.getDefault());
                    StringBuilder sb = new StringBuilder();

                    int fullDegrees = (int) latitude;
                    double degreeFraction = Math.abs(latitude - fullDegrees);
                    int fullMinutes = (int) (degreeFraction * 60.0d);
                    double displaySeconds = Math.round((degreeFraction * 3600.0d - fullMinutes * 60) * 100.0d) / 100.0d;
                    String latSuffix = latitude < 0.0d ? "S" : "N";

                    int lonFullDegrees = (int) longitude;
                    double lonDegreeFraction = Math.abs(longitude - lonFullDegrees);
                    int lonFullMinutes = (int) (lonDegreeFraction * 60.0d);
                    double displayLonSeconds = Math.round((lonDegreeFraction * 3600.0d - lonFullMinutes * 60) * 100.0d) / 100.0d;
                    String lonSuffix = longitude < 0.0d ? "W" : "E";

                    sb.append(nf.format(Math.abs(fullDegrees)));
                    sb.append("\u00b0 ");
                    sb.append(nf.format(fullMinutes));
                    sb.append("' ");
                    sb.append(displaySeconds);
                    sb.append("'' ");
                    sb.append(latSuffix);
                    sb.append(" | ");
                    sb.append(nf.format(Math.abs(lonFullDegrees)));
                    sb.append("\u00b0 ");
                    sb.append(nf.format(lonFullMinutes));
                    sb.append("' ");
                    sb.append(displayLonSeconds);
                    sb.append("'' ");
                    sb.append(lonSuffix);
                    textView.setText(sb.toString());
                }
            } else {
                activity.coordinatesText.setText(CoordinateUtils.roundSixDecimals(activity.centerLatitude) + "," + CoordinateUtils.roundSixDecimals(activity.centerLongitude));
            }
        }
        // While snapping is on, the guide line is rebuilt on every camera change: the previous
        // line is removed first so at most one stays on the map, and the new one is kept in
        // snapLine for the next call and for the map-click stub, which removes it. findSnapPoint's
        // result is used as latitude at index 0 and longitude at index 1.
        if (activity.snapActive) {
            double[] nearestPoint = PolylineSnapper.findSnapPoint(activity.snapPoints, activity.centerLatitude, activity.centerLongitude, activity.snapType);
            if (activity.snapLine != null) {
                activity.snapLine.remove();
            }
            // guide line from the map centre to the snapped point
            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.add(new LatLng(activity.centerLatitude, activity.centerLongitude), new LatLng(nearestPoint[0], nearestPoint[1]));
            polylineOptions.width = 2.0f;
            polylineOptions.color = Color.BLUE;
            polylineOptions.geodesic = false;
            activity.snapLine = mapInstance.addPolyline(polylineOptions);
        }
        // The three shape flags are checked independently; each clears shapePreview and redraws
        // from shapeStart to the current centre, so if more than one flag is set only the last
        // redraw remains.
        if (activity.shapeMode) {
            activity.shapePreview.clear();
            activity.drawShapePreview(activity.shapeStart, new LatLng(activity.centerLatitude, activity.centerLongitude));
        }
        if (activity.closedShapeMode) {
            activity.shapePreview.clear();
            activity.drawClosedShapePreview(activity.shapeStart, new LatLng(activity.centerLatitude, activity.centerLongitude));
        }
        if (activity.openShapeMode) {
            activity.shapePreview.clear();
            activity.drawOpenShapePreview(activity.shapeStart, new LatLng(activity.centerLatitude, activity.centerLongitude));
        }
        // Live measuring needs at least one fixed point; the last fixed point is read before the
        // push because afterwards lastElement would return the centre.
        if (activity.liveMeasure && activity.points.size() > 0) {
            double previousLatitude = activity.points.lastElement().latitude;
            double previousLongitude = activity.points.lastElement().longitude;
            // the map centre is pushed temporarily as the live end point
            activity.points.push(new LatLng(activity.centerLatitude, activity.centerLongitude));
            // For area, one fixed point plus the pushed centre makes two points, which are drawn
            // as a line; three or more points draw the area.
            if (activity.measureType.equals("Area")) {
                if (activity.points.size() == 2) {
                    activity.drawLine();
                } else {
                    activity.drawArea();
                }
            } else {
                activity.drawLine();
                // Shown value is the stored totalDistance plus the distance in metres from the
                // last fixed point to the centre on top of the stack, e.g. totalDistance 1200 and
                // a 300 m leg give 1500.
                double measurement = activity.totalDistance + SphericalUtil.computeDistanceBetween(new LatLng(previousLatitude, previousLongitude), activity.points.peek());
                int unit = activity.distanceUnit;
                // Unit 0 shows metres rounded by roundThreeDecimals; units 1 to 5 pass a
                // metres-to-unit factor (0.001 for km, 0.000621371192 for mi and so on) to
                // NumberFormatHelper before the suffix is appended. Any other unit value leaves
                // measurementText unchanged.
                if (unit == 0) {
                    activity.measurementText.setText(activity.numberFormat.format(CoordinateUtils.roundThreeDecimals(measurement)) + " m");
                } else if (unit == 1) {
                    StringBuilder builder = new StringBuilder();
                    NumberFormatHelper.appendFormatted(measurement, 0.001d, activity.numberFormat, builder);
                    activity.measurementText.setText(builder.append(" km").toString());
                } else if (unit == 2) {
                    StringBuilder builder = new StringBuilder();
                    NumberFormatHelper.appendFormatted(measurement, 0.000621371192d, activity.numberFormat, builder);
                    activity.measurementText.setText(builder.append(" mi").toString());
                } else if (unit == 3) {
                    StringBuilder builder = new StringBuilder();
                    NumberFormatHelper.appendFormatted(measurement, 0.000539956803d, activity.numberFormat, builder);
                    activity.measurementText.setText(builder.append(" NM").toString());
                } else if (unit == 4) {
                    StringBuilder builder = new StringBuilder();
                    NumberFormatHelper.appendFormatted(measurement, 1.0936133d, activity.numberFormat, builder);
                    activity.measurementText.setText(builder.append(" yd").toString());
                } else if (unit == 5) {
                    StringBuilder builder = new StringBuilder();
                    NumberFormatHelper.appendFormatted(measurement, 3.280839895d, activity.numberFormat, builder);
                    activity.measurementText.setText(builder.append(" ft").toString());
                }
            }
            // The pop restores points to the fixed points only and must stay paired with the push
            // above; an exception thrown between them leaves the centre on the stack.
            activity.points.pop();
        }
        // The no-exception header is written only after every update has run, so an exception
        // thrown above leaves this method without writing it.
        reply.writeNoException();
        return true;
    }
}
