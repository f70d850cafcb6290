package angle;

/** Stands in for WorldWind's Angle (gov.nasa.worldwind.geom.Angle): an angle in radians. */
public class AngleConverter {
    public final double radians;

    private AngleConverter(double radians) {
        this.radians = radians;
    }

    public static AngleConverter fromDegrees(double degrees) {
        return new AngleConverter(Math.toRadians(degrees));
    }

    public static AngleConverter fromRadians(double radians) {
        return new AngleConverter(radians);
    }
}
