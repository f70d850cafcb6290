package app.geometry.snap

import org.locationtech.jts.geom.Geometry

object PolygonUtils {

    /**
     * Merges polygon boundary lines back into a single geometry; empty-like input is returned as
     * is.
     */
    fun unionGeometry(g: Geometry): Geometry? {
        if (g.isValid()) {
            g.normalize()
            return g
        }
        val collector = c9.e_2()
        collectPolygonLines(g as h8.u_2, collector)
        val polys = collector.a() as Collection<h8.u_2?>
        return unionAll(polys)
    }

    fun collectLines(b: h8.o_2, e: c9.e_2) {
        val factory = b.b
        val t = h8.o_2(b.f, factory)

        t.K(
            factory.f(t.L(0))
        ).apply(e.a)
    }

    fun collectPolygonLines(u: h8.u_2, e: c9.e_2) {
        collectLines(u.f, e)
        // Holes are added in reverse order after the shell.
        for (i in (u.n.size - 1) downTo 0) collectLines(
            u.n[i],
            e
        )
    }

    fun unionAll(collection: Collection<Geometry?>): Geometry? {
        val size = collection.size
        // An empty collection yields null; a single element is returned unchanged.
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
