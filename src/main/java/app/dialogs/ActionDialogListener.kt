package app.dialogs

import android.content.DialogInterface
import android.graphics.Color
import android.widget.Toast
import app.geometry.snap.PolylineSnapper
import app.utils.DisplayHelper
import com.google.android.gms.maps.model.LatLng
import com.evdeza.measure.MapsActivity
import com.evdeza.measure.MeasureDetailActivity
import com.evdeza.measure.R
import com.google.maps.android.data.Feature
import com.google.maps.android.data.Point

/**
 * One handler for three dialogs: type 0 holds a feature, type 1 a stored measure id, type 2 a
 * pending permission list; owner and payload are cast back by type.
 */
class ActionDialogListener : DialogInterface.OnClickListener {
    val type: Int
    val owner: Any
    val payload: Any

    constructor(b: MapsActivity, c: Feature) {
        type = 0
        owner = b
        payload = c
    }

    constructor(b: MapsActivity, fid: String) {
        type = 1
        owner = b
        payload = fid
    }

    constructor(b: MeasureDetailActivity, permList: List<String>) {
        type = 2
        owner = b
        payload = permList
    }

    override fun onClick(di: DialogInterface, i: Int) {
        when (type) {
            0 -> {
                val b = owner as MapsActivity
                val c = payload as Feature
                if (i == 0) {
                    // Item 0 adds the feature's point as a new vertex; item 1 saves it as a
                    // standalone Point measure.
                    val point = (c.geometry as Point).geometryObject
                    b.addMeasurePoint(LatLng(point.latitude, point.longitude))
                } else if (i == 1) {
                    // Missing keys clear the fields so values from an earlier feature are not
                    // saved with this one.
                    if (c.hasProperty("description")) b.pointDescription =
                        c.getProperty("description") else b.pointDescription = null
                    if (c.hasProperty("name")) b.featureName =
                        (c.getProperty("name")) else b.featureName = null

                    val point = (c.geometry as Point).geometryObject
                    // Stored as "lat,lng"; the same string is passed for both coordinate arguments
                    // of insertMeasure.
                    b.pointCoordinates = point.latitude.toString() + "," + point.longitude
                    b.databaseHelper.insertMeasure(
                        "Point",
                        b.pointCoordinates!!,
                        b.pointCoordinates!!,
                        b.pointDescription,
                        b.featureName
                    )
                    // Reloads so the newly inserted point appears on the map.
                    b.refreshMap()
                }
            }
            1 -> {
                val b = owner as MapsActivity
                val fid = payload as String
                when (i) {
                    0 -> {
                        val cursor = b.databaseHelper.getMeasureById(fid)
                        if (cursor.count != 0) {
                            // If several rows match, the last one's column 2 wins; with no rows
                            // the previous snapPoints is kept.
                            while (cursor.moveToNext()) b.snapPoints =
                                (cursor.getString(2))
                        }
                        cursor.close()
                        b.snapActive = true
                        b.snapType = false
                        b.vertexEditing = false
                        // Computes the point on the stored polyline nearest to the current vertex,
                        // treated as an open line.
                        val result: DoubleArray = PolylineSnapper.findSnapPoint(
                            b.snapPoints,
                            b.centerLatitude,
                            b.centerLongitude,
                            false
                        )
                        // Removes the previous snap guide so only one is shown at a time.
                        if (b.snapLine != null) b.snapLine!!.remove()
                        val map = b.map
                        val p = app.maps.model.PolylineOptions()
                        p.add(
                            LatLng(b.centerLatitude, b.centerLongitude),
                            LatLng(
                                result[0],
                                result[1]
                            )
                        )
                        p.width = 2f
                        p.color = Color.BLUE
                        p.geodesic = false

                        // Draws a 2-px blue line from the vertex to the snap point as a visual
                        // guide.
                        b.snapLine = map.addPolyline(p)

                        Toast.makeText(
                            b,
                            b.getString(
                                R.string.place_vertex_to_snap_with
                            ),
                            Toast.LENGTH_LONG
                        )
                            .show()
                    }
                    1 -> b.editFeatureGeometry(fid, false)
                    2 -> b.confirmDeleteFeature(fid)
                    3 -> b.exportFeature(fid)
                    4 -> {
                        val cursor = b.databaseHelper.getMeasureById(fid)
                        var fid2: String? = null
                        var desc: String? = null
                        if (cursor.count != 0) {
                            while (cursor.moveToNext()) {
                                fid2 = (cursor.getString(2))
                                desc = (cursor.getString(4))
                                // Column 2 holds the coordinate string; each point is re-added as
                                // a vertex of the new Area.
                                val lp: List<LatLng> =
                                    DisplayHelper.decodePath(cursor.getString(2))
                                val size = lp.size
                                b.measureType = (
                                        "Area"
                                        )
                                for (j in 0 until size) b.addMeasurePoint(
                                    LatLng(
                                        (lp[j]
                                            .latitude), (lp[j]
                                            .longitude)
                                    )
                                )
                            }
                            // Only updates the row when the lookup returned something; fid2 and
                            // desc come from the last row read.
                            b.databaseHelper.updateMeasure(
                                fid,
                                "Area",
                                fid2,
                                b.currentMeasurement(),
                                desc
                            )
                        }
                        cursor.close()
                        b.refreshMap()
                    }
                    5 -> {
                        b.measureType = (
                                "Distance"
                                )
                        b.isJoining = true
                        Toast.makeText(
                            b,
                            "Select 2nd polyline to joint.. ",
                            Toast.LENGTH_LONG
                        )
                            .show()
                        // Remembered so the next polyline selection can be joined to this one.
                        b.joinSourceId = (fid)
                    }
                }
            }
            else -> {
                val b = owner as MeasureDetailActivity
                val permList = payload as List<String>
                // Same request code as the direct request in PhotoMenuListener, so one result
                // handler covers both paths.
                val REQ_PERM: Int = 10
                b.requestPermissions(
                    permList.toTypedArray<String>(),
                    REQ_PERM
                )
            }
        }
    }
}
