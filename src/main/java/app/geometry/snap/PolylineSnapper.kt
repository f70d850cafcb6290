/*
 * Finds where a stored path comes closest to a given latitude and longitude. The encoded path is
 * decoded into a JTS line string, or into a closed polygon when isPolygon is set, and paired with
 * the cursor point in a DistanceOp whose fields the method drives directly. The search runs in
 * stages: containment, then segment against segment, then lines against points both ways, then
 * point against point. Each stage runs only while the best distance is above the terminate
 * distance. The coordinate of the first stored location is returned as a two-element array.
 */
package app.geometry.snap

import app.utils.DisplayHelper
import distance.DistanceOp
import org.locationtech.jts.algorithm.Distance
import org.locationtech.jts.algorithm.RobustLineIntersector
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.Envelope
import org.locationtech.jts.geom.Geometry
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.geom.LineSegment
import org.locationtech.jts.geom.LineString
import org.locationtech.jts.geom.LinearRing
import org.locationtech.jts.geom.Point
import org.locationtech.jts.geom.impl.CoordinateArraySequence
import org.locationtech.jts.geom.util.LinearComponentExtracter
import org.locationtech.jts.geom.util.PointExtracter
import org.locationtech.jts.operation.distance.GeometryLocation

object PolylineSnapper {
    /**
     * Returns [x, y] of the found location; because coordinates are built as (latitude,
     * longitude), that is [latitude, longitude]. When isPolygon is true the decoded path is closed
     * into a ring and built as a polygon, otherwise as an open line string.
     */
    @JvmStatic fun findSnapPoint(
        fromPolyLine: String?,
        lat: Double,
        lon: Double,
        isPolygon: Boolean
    ): DoubleArray {
        val surface = GeometryFactory()
        val cursorPosition: Point =
            surface.createPoint(Coordinate(lat, lon))
        val latLonList =
            DisplayHelper.decodePath(fromPolyLine)
        val size = latLonList.size
        val coordList: MutableList<Coordinate> = java.util.ArrayList()
        for (i in 0 until size) {
            coordList.add(
                Coordinate(
                    latLonList[i].latitude,
                    latLonList[i].longitude
                )
            )
        }
        val coords: Array<Coordinate>
        val props: GeometryFactory
        val geom: Geometry
        if (isPolygon) {
            // Appends the first point again so the ring's first and last coordinates match, which
            // a LinearRing requires.
            coordList.add(
                Coordinate(
                    latLonList[0].latitude,
                    latLonList[0].longitude
                )
            )
            props = GeometryFactory()
            coords = coordList.toTypedArray()
            val seq = CoordinateArraySequence(coords)
            geom = surface.createPolygon(
                LinearRing(
                    seq,
                    props
                )
            )
        } else {
            val seq = CoordinateArraySequence(
                coordList.toTypedArray<Coordinate>()
            )
            geom =
                LineString(
                    seq,
                    surface
                )
        }
        // The path geometry and the cursor point are passed to DistanceOp in that order, and the
        // search below reads and writes its fields directly.
        val state =
            DistanceOp(
                geom,
                cursorPosition
            )
        // Results are computed once; when minDistanceLocation is already set the stored
        // candidates are reused.
        if (state.minDistanceLocation == null) {
            // Both result slots start null and are filled by the stages below;
            // computeContainmentDistance runs for index 0 and then index 1, sharing one locations
            // array.
            state.minDistanceLocation = arrayOfNulls<GeometryLocation>(2)
            val locations = arrayOfNulls<GeometryLocation>(2)
            state.computeContainmentDistance(0, locations)
            // Each later stage runs only while the best distance is still above the terminate
            // distance.
            if (state.minDistance > state.terminateDistance) state.computeContainmentDistance(1, locations)
            if (state.minDistance > state.terminateDistance) {
                // Holds the best segment pair found in the scan; each new minimum overwrites both
                // slots.
                val candidates = arrayOfNulls<GeometryLocation>(2)
                val extractedLines0: List<*> =
                    LinearComponentExtracter.getLines(state.geom[0])
                val extractedLines1: List<*> =
                    LinearComponentExtracter.getLines(state.geom[1])
                val p0: List<*> = PointExtracter.getPoints(state.geom[0])
                val p1: List<*> = PointExtracter.getPoints(state.geom[1])
                var i0 = 0
                // Compares every segment of every line from the first geometry with every segment
                // of every line from the second, keeping the closest pair.
                while (i0 < extractedLines0.size) {
                    val l0 = extractedLines0[i0] as LineString
                    var i1 = 0
                    while (i1 < extractedLines1.size) {
                        val l1 = extractedLines1[i1] as LineString
                        // skip line pairs whose envelopes are farther apart than the best distance so far
                        if (l0.envelopeInternal.distance(l1.envelopeInternal) > state.minDistance) {
                            i1++
                            continue
                        }
                        val c0 = l0.coordinates
                        val c1 = l1.coordinates
                        var j0 = 0
                        j0loop@ while (j0 < c0.size - 1) {
                            var j1 = 0
                            while (j1 < c1.size - 1) {
                                val a00 = c0[j0]
                                val a01 = c0[j0 + 1]
                                val a10 = c1[j1]
                                val a11 = c1[j1 + 1]
                                var segDist: Double
                                // A zero-length segment is treated as a point and measured against
                                // the other segment.
                                if (a00 == a01) {
                                    segDist = Distance.pointToSegment(
                                        a00,
                                        a10,
                                        a11
                                    )
                                } else if (a10 == a11) {
                                    segDist = Distance.pointToSegment(
                                        a11,
                                        a00,
                                        a01
                                    )
                                } else {
                                    var proper = false
                                    // Tests for a crossing by parameters. den is the cross product
                                    // of the two directions, and r and s are the positions along
                                    // each segment where their infinite lines meet; both within
                                    // [0,1] means the segments touch. Example: (0,0)-(2,2) against
                                    // (0,2)-(2,0) gives den -8, r 0.5 and s 0.5, so the distance
                                    // is 0.
                                    if (Envelope.intersects(a00, a01, a10, a11)) {
                                        val den = (a01.x - a00.x) * (a11.y - a10.y) - (a01.y - a00.y) * (a11.x - a10.x)
                                        // den is 0 for parallel or collinear segments, which stay
                                        // not proper and fall through to the endpoint distances.
                                        if (den != 0.0) {
                                            val r = ((a00.y - a10.y) * (a01.x - a00.x) - (a00.x - a10.x) * (a01.y - a00.y)) / den
                                            val s = ((a00.y - a10.y) * (a11.x - a10.x) - (a00.x - a10.x) * (a11.y - a10.y)) / den
                                            proper = !(r < 0.0 || r > 1.0 || s < 0.0 || s > 1.0)
                                        }
                                    }
                                    // Without a crossing, the closest approach lies at an endpoint
                                    // of one segment, so the minimum of the four
                                    // endpoint-to-segment distances is exact.
                                    if (!proper) {
                                        var d = Distance.pointToSegment(
                                            a00,
                                            a10,
                                            a11
                                        )
                                        d = kotlin.math.min(
                                            d,
                                            Distance.pointToSegment(
                                                a01,
                                                a10,
                                                a11
                                            )
                                        )
                                        d = kotlin.math.min(
                                            d,
                                            Distance.pointToSegment(
                                                a10,
                                                a00,
                                                a01
                                            )
                                        )
                                        d = kotlin.math.min(
                                            d,
                                            Distance.pointToSegment(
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
                                if (segDist < state.minDistance) {
                                    state.minDistance = segDist
                                    val n0 = LineSegment(a00, a01)
                                    val n1 = LineSegment(a10, a11)
                                    // The nearest coordinates are computed only for a new minimum.
                                    // They are the intersection point on both sides if the
                                    // segments meet, otherwise the closest of the four endpoint
                                    // projections.
                                    val nearest: Array<Coordinate?>
                                    val li = RobustLineIntersector()
                                    li.computeIntersection(n0.p0, n0.p1, n1.p0, n1.p1)
                                    val inter = if (li.hasIntersection()) li.getIntersection(0) else null
                                    nearest = if (inter != null) {
                                        arrayOf<Coordinate?>(inter, inter)
                                    } else {
                                        // Each test keeps the pair with the smaller gap; the last
                                        // test needs no minDist update because nothing is compared
                                        // after it.
                                        var nearestA = n0.closestPoint(n1.p0)
                                        var nearestB = n1.p0
                                        var minDist = nearestA.distance(nearestB)
                                        var d = n0.closestPoint(n1.p1)
                                        if (d.distance(n1.p1) < minDist) {
                                            nearestA = d
                                            nearestB = n1.p1
                                            minDist = nearestA.distance(nearestB)
                                        }
                                        d = n1.closestPoint(n0.p0)
                                        if (d.distance(n0.p0) < minDist) {
                                            nearestA = n0.p0
                                            nearestB = d
                                            minDist = nearestA.distance(nearestB)
                                        }
                                        d = n1.closestPoint(n0.p1)
                                        if (d.distance(n0.p1) < minDist) {
                                            nearestA = n0.p1
                                            nearestB = d
                                        }
                                        arrayOf<Coordinate?>(nearestA, nearestB)
                                    }
                                    // j0 and j1 are recorded with each location as the index of
                                    // the segment's start vertex in its line.
                                    candidates[0] = GeometryLocation(
                                        l0,
                                        j0,
                                        nearest[0]
                                    )
                                    candidates[1] = GeometryLocation(
                                        l1,
                                        j1,
                                        nearest[1]
                                    )
                                }
                                // The labelled break leaves the segment loops, and the checks
                                // below then leave the i1 and i0 loops, so a close enough result
                                // stops the whole scan.
                                if (state.minDistance <= state.terminateDistance) break@j0loop
                                j1++
                            }
                            j0++
                        }
                        if (state.minDistance <= state.terminateDistance) break
                        i1++
                    }
                    if (state.minDistance <= state.terminateDistance) break
                    i0++
                }
                state.updateMinDistance(candidates, false)
                if (state.minDistance > state.terminateDistance) {
                    // Before each later stage both slots are reset to null, so no pair from an
                    // earlier stage is passed to updateMinDistance again.
                    candidates[0] = null
                    candidates[1] = null
                    // Lines of the first geometry are measured against points of the second, then
                    // lines of the second against points of the first; only the latter passes true
                    // to updateMinDistance.
                    state.computeMinDistanceLinesPoints(extractedLines0, p1, candidates)
                    state.updateMinDistance(candidates, false)
                    if (state.minDistance > state.terminateDistance) {
                        candidates[0] = null
                        candidates[1] = null
                        state.computeMinDistanceLinesPoints(extractedLines1, p0, candidates)
                        state.updateMinDistance(candidates, true)
                        if (state.minDistance > state.terminateDistance) {
                            candidates[0] = null
                            candidates[1] = null
                            var i = 0
                            // The last stage compares plain point-to-point distances between every
                            // pair of points, with each location at index 0.
                            outer@ while (i < p0.size) {
                                val pt0 = p0[i] as Point
                                var j = 0
                                while (j < p1.size) {
                                    val pt1 = p1[j] as Point
                                    val d = pt0.coordinate.distance(pt1.coordinate)
                                    if (d < state.minDistance) {
                                        state.minDistance = d
                                        candidates[0] = GeometryLocation(pt0, 0, pt0.coordinate)
                                        candidates[1] = GeometryLocation(pt1, 0, pt1.coordinate)
                                    }
                                    if (state.minDistance <= state.terminateDistance) break@outer
                                    j++
                                }
                                i++
                            }
                            state.updateMinDistance(candidates, false)
                        }
                    }
                }
            }
        }
        // Only slot 0's coordinate is returned; slot 1 is read into nearestPoints but not used.
        val candidates = state.minDistanceLocation
        val nearestPoints =
            arrayOf<Coordinate>(
                candidates[0].coordinate,
                candidates[1].coordinate
            )
        // For example, a nearest coordinate (51.5, -0.12) is returned as [51.5, -0.12], which the
        // caller passes as LatLng(result[0], result[1]).
        val xy = doubleArrayOf(0.0, 0.0)
        xy[0] = nearestPoints[0].x
        xy[1] = nearestPoints[0].y
        return xy
    }
}
