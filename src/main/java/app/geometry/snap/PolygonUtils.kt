/*
 * Turns a polygon that may be invalid into a usable geometry. A valid input is normalized in place
 * and returned. An invalid one has its rings noded and re-polygonized, and the resulting polygons
 * are combined by symmetric difference, so overlapping pieces cancel under an even-odd rule.
 */
package app.geometry.snap

import org.locationtech.jts.geom.Geometry
import org.locationtech.jts.geom.LineString
import org.locationtech.jts.geom.Polygon
import org.locationtech.jts.operation.polygonize.Polygonizer

object PolygonUtils {

    fun unionGeometry(g: Geometry): Geometry? {
        if (g.isValid()) {
            g.normalize()
            return g
        }
        val collector = Polygonizer()
        // Invalid input must be a Polygon, since it is cast here.
        collectPolygonLines(g as Polygon, collector)
        val polys = collector.polygons as Collection<Polygon?>
        return unionAll(polys)
    }

    fun collectLines(b: LineString, e: Polygonizer) {
        val factory = b.factory
        val t = LineString(b.coordinateSequence, factory)

        // Union with its own first point makes JTS node the ring at its self-crossings, so the
        // Polygonizer receives split edges.
        e.add(t.union(
            factory.createPoint(t.getCoordinateN(0))
        ))
    }

    fun collectPolygonLines(u: Polygon, e: Polygonizer) {
        collectLines(u.exteriorRing, e)
        for (i in (u.numInteriorRing - 1) downTo 0) collectLines(
            u.getInteriorRingN(i),
            e
        )
    }

    /**
     * Returns null for an empty collection and the sole element for a single one; for example, two
     * overlapping squares yield both squares minus their shared area.
     */
    fun unionAll(collection: Collection<Geometry?>): Geometry? {
        val size = collection.size
        if (size == 0) return null
        val iterator: Iterator<Geometry?> = collection.iterator()
        var sum = iterator.next()
        if (size != 1) {
            while (iterator.hasNext()) {
                sum = sum!!.symDifference(
                    iterator.next()
                )
            }
        }
        return sum
    }
}
