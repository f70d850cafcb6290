package app.geometry.snap

import app.utils.DisplayHelper
import org.locationtech.jts.geom.Geometry

object PolylineSnapper {
    /**
     * Returns [lat, lng] of the point on the given geometry nearest to (lat, lon); isPolygon
     * closes the ring by repeating the first vertex.
     */
    @JvmStatic fun findSnapPoint(
        fromPolyLine: String?,
        lat: Double,
        lon: Double,
        isPolygon: Boolean
    ): DoubleArray {
        val surface = h8.l_2()
        val cursorPosition: h8.t_2 =
            surface.f(h8.a_2(lat, lon))
        val latLonList =
            DisplayHelper.decodePath(fromPolyLine)
        val size = latLonList.size
        val coordList: MutableList<h8.a_2> = java.util.ArrayList()
        for (i in 0 until size) {
            coordList.add(
                h8.a_2(
                    latLonList[i].latitude,
                    latLonList[i].longitude
                )
            )
        }
        val coords: Array<h8.a_2>
        val props: h8.l_2
        val geom: Geometry
        if (isPolygon) {
            // Appending the first point closes the ring, e.g. A,B,C becomes A,B,C,A; this requires
            // at least one parsed coordinate.
            coordList.add(
                h8.a_2(
                    latLonList[0].latitude,
                    latLonList[0].longitude
                )
            )
            props = h8.l_2()
            coords = coordList.toTypedArray()
            val seq = i8.a_2(coords)
            geom = surface.g(
                h8.p_2(
                    seq,
                    props
                )
            )
        } else {
            val seq = i8.a_2(
                coordList.toTypedArray<h8.a_2>()
            )
            geom =
                h8.o_2(
                    seq,
                    surface
                )
        }
        val state =
            y8.a_2(
                geom,
                cursorPosition
            )
        // Results are computed once; when d is already set the stored candidates are reused.
        if (state.d == null) {
            state.d = arrayOfNulls<y8.b_2>(2)
            val locations = arrayOfNulls<y8.b_2>(2)
            state.a(0, locations)
            // Each later stage runs only while the best distance e is still above the stop
            // threshold b.
            if (state.e > state.b) state.a(1, locations)
            if (state.e > state.b) {
                val candidates = arrayOfNulls<y8.b_2>(2)
                val extractedLines0: List<*> =
                    w4.o6_2.c(state.a[0])
                val extractedLines1: List<*> =
                    w4.o6_2.c(state.a[1])
                val p0: List<*> = v2.b_2.b(state.a[0])
                val p1: List<*> = v2.b_2.b(state.a[1])
                var i0 = 0
                while (i0 < extractedLines0.size) {
                    val l0 = extractedLines0[i0] as h8.o_2
                    var i1 = 0
                    while (i1 < extractedLines1.size) {
                        val l1 = extractedLines1[i1] as h8.o_2
                        // skip line pairs whose envelopes are farther apart than the best distance so far
                        if (l0.y().c(l1.y()) > state.e) {
                            i1++
                            continue
                        }
                        val c0 = l0.w()
                        val c1 = l1.w()
                        var j0 = 0
                        j0loop@ while (j0 < c0.size - 1) {
                            var j1 = 0
                            while (j1 < c1.size - 1) {
                                val a00 = c0[j0]
                                val a01 = c0[j0 + 1]
                                val a10 = c1[j1]
                                val a11 = c1[j1 + 1]
                                var segDist: Double
                                // A zero-length segment is a point, so point-to-segment distance
                                // is used.
                                if (a00 == a01) {
                                    segDist = t2.b_2.e(
                                        a00,
                                        a10,
                                        a11
                                    )
                                } else if (a10 == a11) {
                                    segDist = t2.b_2.e(
                                        a11,
                                        a00,
                                        a01
                                    )
                                } else {
                                    var proper = false
                                    if (h8.g_2.n(a00, a01, a10, a11)) {
                                        // den is the cross product of the two directions; zero
                                        // means parallel, so no proper crossing is tested.
                                        val den = (a01.a - a00.a) * (a11.b - a10.b) - (a01.b - a00.b) * (a11.a - a10.a)
                                        if (den != 0.0) {
                                            val r = ((a00.b - a10.b) * (a01.a - a00.a) - (a00.a - a10.a) * (a01.b - a00.b)) / den
                                            val s = ((a00.b - a10.b) * (a11.a - a10.a) - (a00.a - a10.a) * (a11.b - a10.b)) / den
                                            // Both parameters in [0,1] means the segments cross
                                            // and the distance is 0.
                                            proper = !(r < 0.0 || r > 1.0 || s < 0.0 || s > 1.0)
                                        }
                                    }
                                    // Non-crossing segments are at least as close as the nearest
                                    // endpoint to the other segment, hence the minimum of four
                                    // distances.
                                    if (!proper) {
                                        val tolerance: Int = t8.a_2.a
                                        var d = t2.b_2.e(
                                            a00,
                                            a10,
                                            a11
                                        )
                                        d = kotlin.math.min(
                                            d,
                                            t2.b_2.e(
                                                a01,
                                                a10,
                                                a11
                                            )
                                        )
                                        d = kotlin.math.min(
                                            d,
                                            t2.b_2.e(
                                                a10,
                                                a00,
                                                a01
                                            )
                                        )
                                        d = kotlin.math.min(
                                            d,
                                            t2.b_2.e(
                                                a11,
                                                a00,
                                                a01
                                            )
                                        )
                                        segDist = d
                                    } else {
                                        segDist = 0.0
                                    }
                                }
                                if (segDist < state.e) {
                                    state.e = segDist
                                    val n0 = h8.n_2(a00, a01)
                                    val n1 = h8.n_2(a10, a11)
                                    val nearest: Array<h8.a_2?>
                                    val li = f8.i_2()
                                    li.a(n0.a, n0.b, n1.a, n1.b)
                                    val inter = if (li.c()) li.c[0] else null
                                    // When the segments intersect, both nearest points are that
                                    // intersection.
                                    nearest = if (inter != null) {
                                        arrayOf<h8.a_2?>(inter, inter)
                                    } else {
                                        // Otherwise keeps the endpoint/projection pair with the
                                        // smallest separation.
                                        var nearestA = n0.b(n1.a)
                                        var nearestB = n1.a
                                        var minDist = nearestA.b(nearestB)
                                        var d = n0.b(n1.b)
                                        if (d.b(n1.b) < minDist) {
                                            nearestA = d
                                            nearestB = n1.b
                                            minDist = nearestA.b(nearestB)
                                        }
                                        d = n1.b(n0.a)
                                        if (d.b(n0.a) < minDist) {
                                            nearestA = n0.a
                                            nearestB = d
                                            minDist = nearestA.b(nearestB)
                                        }
                                        d = n1.b(n0.b)
                                        if (d.b(n0.b) < minDist) {
                                            nearestA = n0.b
                                            nearestB = d
                                        }
                                        arrayOf<h8.a_2?>(nearestA, nearestB)
                                    }
                                    candidates[0] = y8.b_2(
                                        l0,
                                        j0,
                                        nearest[0]
                                    )
                                    candidates[1] = y8.b_2(
                                        l1,
                                        j1,
                                        nearest[1]
                                    )
                                }
                                // Stops all loops once the distance is within the threshold.
                                if (state.e <= state.b) break@j0loop
                                j1++
                            }
                            j0++
                        }
                        if (state.e <= state.b) break
                        i1++
                    }
                    if (state.e <= state.b) break
                    i0++
                }
                state.c(candidates, false)
                if (state.e > state.b) {
                    candidates[0] = null
                    candidates[1] = null
                    // Next stages compare lines of one geometry with points of the other, each
                    // direction in turn.
                    state.b(extractedLines0, p1, candidates)
                    state.c(candidates, false)
                    if (state.e > state.b) {
                        candidates[0] = null
                        candidates[1] = null
                        state.b(extractedLines1, p0, candidates)
                        state.c(candidates, true)
                        if (state.e > state.b) {
                            candidates[0] = null
                            candidates[1] = null
                            var i = 0
                            // Last resort: point-to-point distances between both geometries.
                            outer@ while (i < p0.size) {
                                val pt0 = p0[i] as h8.t_2
                                var j = 0
                                while (j < p1.size) {
                                    val pt1 = p1[j] as h8.t_2
                                    val d = pt0.v().b(pt1.v())
                                    if (d < state.e) {
                                        state.e = d
                                        candidates[0] = y8.b_2(pt0, 0, pt0.v())
                                        candidates[1] = y8.b_2(pt1, 0, pt1.v())
                                    }
                                    if (state.e <= state.b) break@outer
                                    j++
                                }
                                i++
                            }
                            state.c(candidates, false)
                        }
                    }
                }
            }
        }
        val e: y8.a_2 = state
        // Only the first nearest point, on the polyline side, is returned; the second is
        // discarded.
        val candidates = e.d
        val nearestPoints =
            arrayOf<h8.a_2>(
                candidates[0].a,
                candidates[1].a
            )
        val xy = doubleArrayOf(0.0, 0.0)
        xy[0] = nearestPoints[0].a
        xy[1] = nearestPoints[0].b
        return xy
    }
}
