// Stands in for JTS Envelope under the name the monotone-chain pieces use.
package geom;

import org.locationtech.jts.geom.Envelope;

public class BoundingBox extends Envelope {
}
