package utm;

import java.util.HashMap;
import java.util.Map;

import org.cts.Parameter;
import org.cts.datum.Ellipsoid;
import org.cts.op.projection.TransverseMercator;
import org.cts.units.Measure;
import org.cts.units.Unit;

import angle.AngleConverter;

/**
 * Stands in for WorldWind's TMCoord.fromLatLon: a transverse Mercator projection, handed on to
 * CTS TransverseMercator.
 */
public class UtmProjection {
    public double easting;
    public double northing;

    public static UtmProjection project(AngleConverter lat, AngleConverter lon, double a, double f,
            AngleConverter originLat, AngleConverter centralMeridian, double falseEasting,
            double falseNorthing, double scale) throws Exception {
        Map<String, Measure> p = new HashMap<>();
        p.put(Parameter.LATITUDE_OF_ORIGIN, new Measure(originLat.radians, Unit.RADIAN));
        p.put(Parameter.CENTRAL_MERIDIAN, new Measure(centralMeridian.radians, Unit.RADIAN));
        p.put(Parameter.SCALE_FACTOR, new Measure(scale, Unit.UNIT));
        p.put(Parameter.FALSE_EASTING, new Measure(falseEasting, Unit.METER));
        p.put(Parameter.FALSE_NORTHING, new Measure(falseNorthing, Unit.METER));
        double[] en = new TransverseMercator(Ellipsoid.createEllipsoidFromInverseFlattening(a, 1 / f), p)
                .transform(new double[] {lat.radians, lon.radians});
        UtmProjection utm = new UtmProjection();
        // to the micrometre: CTS's series leaves noise (-7e-10 m on the equator) that TMCoord has
        // not, and that toUtm's range check would reject
        utm.easting = Math.rint(en[0] * 1e6) / 1e6;
        utm.northing = Math.rint(en[1] * 1e6) / 1e6;
        return utm;
    }
}
