package check;

/** Stands in for JTS util.Assert (renamed). */
public class Assert extends org.locationtech.jts.util.Assert {
}
