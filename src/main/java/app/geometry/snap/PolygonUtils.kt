package app.geometry.snap

object PolygonUtils {

    /**
     * Merges polygon boundary lines back into a single geometry; empty-like input is returned as
     * is.
     */
    fun unionGeometry(g: h8.h_2): h8.h_2? {
        if (g.H()) {
            g.I()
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
        ).d(e.a)
    }

    fun collectPolygonLines(u: h8.u_2, e: c9.e_2) {
        collectLines(u.f, e)
        // Holes are added in reverse order after the shell.
        for (i in (u.n.size - 1) downTo 0) collectLines(
            u.n[i],
            e
        )
    }

    fun unionAll(collection: Collection<h8.h_2?>): h8.h_2? {
        val size = collection.size
        // An empty collection yields null; a single element is returned unchanged.
        if (size == 0) return null
        val iterator: Iterator<h8.h_2?> = collection.iterator()
        var sum = iterator.next()
        if (size != 1) {
            while (iterator.hasNext()) {
                sum = sum!!.J(
                    iterator.next()
                )
            }
        }
        return sum
    }
}
