/*
 * Handles taps on the app's option dialogs by routing each choice to the activity that opened the
 * dialog. The constructor used fixes a type code and stores the activity and its data. onClick
 * then branches on that code and on the tapped item index. For a map feature it either adds the
 * point to the current measurement or saves it as a new Point record. For a stored measure id it
 * starts snapping, editing, deletion, export, conversion to an area or joining. For a permission
 * list it asks the system for those permissions.
 */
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
 * type is fixed by the constructor chosen and selects the onClick branch: 0 for a map feature, 1
 * for a stored measure id, 2 for a permission list. owner and payload are stored as Any and cast
 * back in that branch, so each constructor's argument types must match the casts there.
 */
class ActionDialogListener : DialogInterface.OnClickListener {
    val type: Int
    val owner: Any
    val payload: Any

    constructor(activity: MapsActivity, feature: Feature) {
        type = 0
        owner = activity
        payload = feature
    }

    constructor(activity: MapsActivity, fid: String) {
        type = 1
        owner = activity
        payload = fid
    }

    constructor(activity: MeasureDetailActivity, permList: List<String>) {
        type = 2
        owner = activity
        payload = permList
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                val activity = owner as MapsActivity
                val feature = payload as Feature
                // which is the index of the chosen dialog item; 0 only adds the point to the
                // current measurement, while 1 saves it as its own Point record.
                if (which == 0) {
                    val point = (feature.geometry as Point).geometryObject
                    activity.addMeasurePoint(LatLng(point.latitude, point.longitude))
                } else if (which == 1) {
                    // A missing property sets the field to null rather than leaving a value from
                    // an earlier feature in place.
                    if (feature.hasProperty("description")) activity.pointDescription =
                        feature.getProperty("description") else activity.pointDescription = null
                    if (feature.hasProperty("name")) activity.featureName =
                        feature.getProperty("name") else activity.featureName = null

                    val point = (feature.geometry as Point).geometryObject
                    // Stored as "lat,lng", for example "51.5,-0.12", and passed as both coordinate
                    // arguments of insertMeasure.
                    activity.pointCoordinates = point.latitude.toString() + "," + point.longitude
                    activity.databaseHelper.insertMeasure(
                        "Point",
                        activity.pointCoordinates!!,
                        activity.pointCoordinates!!,
                        activity.pointDescription,
                        activity.featureName
                    )
                    activity.refreshMap()
                }
            }
            1 -> {
                val activity = owner as MapsActivity
                val fid = payload as String
                when (which) {
                    0 -> {
                        val cursor = activity.databaseHelper.getMeasureById(fid)
                        if (cursor.count != 0) {
                            // If several rows match, the last one's column 2 wins; with no rows
                            // the previous snapPoints is kept.
                            while (cursor.moveToNext()) activity.snapPoints = cursor.getString(2)
                        }
                        cursor.close()
                        // Turns snapping on with snapType false and turns vertex editing off
                        // before the snap line is drawn.
                        activity.snapActive = true
                        activity.snapType = false
                        activity.vertexEditing = false
                        // isPolygon false treats the stored path as an open line; the result is
                        // [latitude, longitude] of its nearest point to the map center, because
                        // PolylineSnapper builds its coordinates with x as latitude.
                        val result: DoubleArray = PolylineSnapper.findSnapPoint(
                            activity.snapPoints,
                            activity.centerLatitude,
                            activity.centerLongitude,
                            false
                        )
                        // Removing the previous line first keeps at most one snap guide line on
                        // the map.
                        if (activity.snapLine != null) activity.snapLine!!.remove()
                        val map = activity.map
                        val p = app.maps.model.PolylineOptions()
                        p.add(
                            LatLng(activity.centerLatitude, activity.centerLongitude),
                            LatLng(
                                result[0],
                                result[1]
                            )
                        )
                        p.width = 2f
                        p.color = Color.BLUE
                        // A thin, straight blue segment from the map center to the snap point.
                        p.geodesic = false

                        activity.snapLine = map.addPolyline(p)

                        Toast.makeText(
                            activity,
                            activity.getString(
                                R.string.place_vertex_to_snap_with
                            ),
                            Toast.LENGTH_LONG
                        )
                            .show()
                    }
                    1 -> activity.editFeatureGeometry(fid, false)
                    2 -> activity.confirmDeleteFeature(fid)
                    3 -> activity.exportFeature(fid)
                    4 -> {
                        val cursor = activity.databaseHelper.getMeasureById(fid)
                        var coordinates: String? = null
                        var desc: String? = null
                        if (cursor.count != 0) {
                            while (cursor.moveToNext()) {
                                coordinates = cursor.getString(2)
                                desc = cursor.getString(4)
                                // measureType is set to Area first, then every vertex of each
                                // row's decoded path is added as a measure point.
                                val lp: List<LatLng> =
                                    DisplayHelper.decodePath(cursor.getString(2))
                                val size = lp.size
                                activity.measureType = "Area"
                                for (j in 0 until size) activity.addMeasurePoint(
                                    LatLng(
                                        lp[j].latitude, lp[j].longitude
                                    )
                                )
                            }
                            // Only updates the row when the lookup returned something;
                            // coordinates and desc come from the last row read.
                            activity.databaseHelper.updateMeasure(
                                fid,
                                "Area",
                                coordinates,
                                activity.currentMeasurement(),
                                desc
                            )
                        }
                        cursor.close()
                        // Runs even when the lookup found no row.
                        activity.refreshMap()
                    }
                    5 -> {
                        // Enters join mode as a Distance measurement, with this feature recorded
                        // as joinSourceId.
                        activity.measureType = "Distance"
                        activity.isJoining = true
                        Toast.makeText(
                            activity,
                            "Select 2nd polyline to joint.. ",
                            Toast.LENGTH_LONG
                        )
                            .show()
                        activity.joinSourceId = fid
                    }
                }
            }
            else -> {
                val activity = owner as MeasureDetailActivity
                val permList = payload as List<String>
                // PhotoMenuListener uses the same code 10 when it requests permissions directly,
                // so both paths report to the activity under one request code.
                val requestCode = 10
                activity.requestPermissions(
                    permList.toTypedArray<String>(),
                    requestCode
                )
            }
        }
    }
}
