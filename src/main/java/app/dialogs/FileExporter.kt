/*
 * Writes the stored measures and contours to a caller-chosen URI as CSV, DXF, XYZ or KML, and
 * returns true on success. Each method opens its own output stream through the ContentResolver and
 * its own MeasureDatabaseHelper cursors. It walks the rows, reading columns by position, and
 * decodes encoded paths with DisplayHelper.decodePath. When asked, it converts lat/lng through
 * CoordinateUtils.projectFromCrsString. Any Exception in a method is caught and turned into false,
 * so callers only see a Boolean. The methods share no state, and none depends on another having
 * run first.
 */
package app.dialogs

import android.content.Context
import android.net.Uri
import app.utils.DisplayHelper
import com.google.android.gms.maps.model.LatLng
import com.opencsv.CSVWriter
import java.io.OutputStreamWriter
import org.xmlpull.v1.XmlPullParserFactory

object FileExporter {

    /**
     * Экспортирует данные в CSV формат.
     */
    @JvmStatic
    fun exportCsv(outputUri: Uri, context: Context): Boolean {
        // The helper is only closed at the end of a successful pass inside use{}.
        val dbHelper = MeasureDatabaseHelper(context)
        try {
            // A null stream is passed on to OutputStreamWriter, which throws a
            // NullPointerException for it, so the method returns false.
            val outOpen = context.contentResolver.openOutputStream(outputUri)
            // No charset is given, so the platform default encoding is used for the CSV text.
            val writer = OutputStreamWriter(outOpen)
            // use{} closes the CSVWriter, and with it the underlying writer and stream, even when
            // a row throws. writeNext quotes each field by default, so commas inside a cell stay
            // in that cell.
            CSVWriter(writer).use { csvOutput ->
                val header = "ID,Type,Value,Notes,Data,Extras,Photo".split(",").toTypedArray()
                csvOutput.writeNext(header)

                val msCursor = dbHelper.allMeasures
                // An empty cursor would fail moveToNext anyway, so this check only skips the loop.
                if (msCursor.count != 0) {
                    while (msCursor.moveToNext()) {
                        // Column 0 is the default identifier. A non-empty column 7 replaces it,
                        // e.g. id "5" with column 7 "Field A" gives "Field A", while column 7 null
                        // or "" keeps "5".
                        var identifier = msCursor.getString(0)
                        val customFileName = msCursor.getString(7)
                        if (customFileName != null && customFileName != "") {
                            identifier = customFileName
                        }
                        val type = msCursor.getString(1)
                        val notes = msCursor.getString(3)
                        var pointsData = msCursor.getString(4)
                        // trim { it <= ' ' } first strips leading and trailing spaces and control
                        // characters, then the replacements run. For example, " 1;2\n" becomes "1
                        // 2".
                        if (pointsData != null) {
                            // The note's ';' and newlines are replaced so the cell stays on one
                            // line.
                            pointsData = pointsData.trim { it <= ' ' }.replace(";", " ").replace("\n", "")
                        }
                        val value = msCursor.getString(2)
                        val timestamp = msCursor.getString(5)
                        val photoPath = msCursor.getString(6)
                        // The cells follow the header: Value = RESULT, Notes = NOTE, Data = COORD,
                        // Extras = ARGB; a null column is written as an empty cell.
                        val row = arrayOf(identifier, type, notes ?: "", pointsData ?: "", value, timestamp ?: "", photoPath ?: "")
                        csvOutput.writeNext(row)
                    }
                }
                // Both closes run only when every row was written; an exception skips them.
                msCursor.close()
                dbHelper.close()
            }
            // The stream is closed after use{} has already closed the CSVWriter, so it is closed a
            // second time here; this line runs only when no exception occurred.
            outOpen?.close()
            return true
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Exports the measures to DXF, only an ENTITIES section: Area rows as closed LWPOLYLINEs,
     * Distance rows as open ones, Point rows as POINTs, each on the layer named after its type.
     * X/Y are longitude/latitude, or the coordinates in the active CRS when activeCrs is set.
     * With contours, the Contour rows of contour_table are written instead, at their elevation.
     */
    @JvmStatic
    fun exportDxf(outputUri: Uri, context: Context, activeCrs: Boolean, contours: Boolean): Boolean {
        // The cursor is closed by use{}; this helper is not closed anywhere in the method.
        val dbHelper = MeasureDatabaseHelper(context)
        try {
            val outOpen = context.contentResolver.openOutputStream(outputUri)
            // use{} closes the writer and stream even when a row throws, so a failed export may
            // leave a partial file behind.
            OutputStreamWriter(outOpen).use { writer ->
                writer.write("0\nSECTION\n2\nENTITIES\n")
                (if (contours) dbHelper.contours else dbHelper.allMeasures).use { msCursor ->
                    while (msCursor.moveToNext()) {
                        // Column 1 is the type and column 2 the coordinates, for both the measures
                        // cursor and the contours cursor.
                        val type = msCursor.getString(1)
                        val coord = msCursor.getString(2)
                        // A Point stores "lat,lng", e.g. "42.1,23.3" becomes LatLng(42.1, 23.3).
                        // Any other type leaves the when through continue and is written nowhere.
                        val latLngs = when (type) {
                            "Point" -> coord.split(",").let { listOf(LatLng(it[0].toDouble(), it[1].toDouble())) }
                            "Area", "Distance", "Contour" -> DisplayHelper.decodePath(coord)
                            else -> continue
                        }
                        // A POINT entity carries no vertex count; its single vertex comes from the
                        // loop below.
                        if (type == "Point") {
                            writer.write("0\nPOINT\n8\n$type\n")
                        } else {
                            // Code 8 is the layer (the type name), 90 the vertex count, and 70 the
                            // closed flag. For example, a four-vertex Area writes "90\n4\n70\n1",
                            // while a Distance or Contour gets 70 = 0 and stays open.
                            writer.write("0\nLWPOLYLINE\n8\n$type\n90\n${latLngs.size}\n70\n${if (type == "Area") 1 else 0}\n")
                            // Code 38 is the polyline elevation, taken as the first
                            // space-separated token of column 3. For example, "120 m" writes
                            // "38\n120".
                            if (contours) writer.write("38\n${msCursor.getString(3).split(" ")[0]}\n")
                        }
                        for (point in latLngs) {
                            var x = point.longitude
                            var y = point.latitude
                            // The projection returns "x y" as one string. Splitting on a single
                            // space gives the projected X first and Y second.
                            if (activeCrs) {
                                val xy = CoordinateUtils.projectFromCrsString(point.latitude, point.longitude).split(" ")
                                x = xy[0].toDouble()
                                y = xy[1].toDouble()
                                // A NaN or infinite result throws IllegalStateException, which
                                // stops the whole export with false.
                                check(x.isFinite() && y.isFinite())
                            }
                            // Codes 10 and 20 are X and Y, one pair per vertex. Without
                            // projection, X is longitude.
                            writer.write("10\n$x\n20\n$y\n")
                        }
                    }
                }
                // ENDSEC closes ENTITIES and EOF ends the file. Both are written only if no row
                // threw.
                writer.write("0\nENDSEC\n0\nEOF\n")
            }
            return true
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Экспортирует данные контуров в XYZ формат.
     */
    @JvmStatic
    fun exportXyz(outputUri: Uri, context: Context, isCK95: Boolean): Boolean {
        // Only its contours cursor is used here; the helper is not closed in this method.
        val dbHelper = MeasureDatabaseHelper(context)
        try {
            val outOpen = context.contentResolver.openOutputStream(outputUri)
            val writer = OutputStreamWriter(outOpen)
            // use{} closes the writer chain, so the later outOpen?.close() acts on an already
            // closed stream.
            CSVWriter(writer).use { csvOutput ->
                val header = "X,Y,Z".split(",").toTypedArray()
                csvOutput.writeNext(header)

                val measureCursor = dbHelper.contours
                if (measureCursor.count != 0) {
                    while (measureCursor.moveToNext()) {
                        // Column 3 holds the elevation text. Trailing empty tokens are dropped, so
                        // "150 m" gives ["150", "m"]. An empty string leaves no tokens, and
                        // heightParts[0] then throws, which makes the method return false.
                        val height = measureCursor.getString(3)
                        val heightParts = height.split(" ").dropLastWhile { it.isEmpty() }.toTypedArray()

                        val zValue = heightParts[0]
                        val coordinates = measureCursor.getString(2)
                        // Every decoded vertex of a contour becomes its own X,Y,Z row.
                        val points = DisplayHelper.decodePath(coordinates)

                        for (point in points) {
                            val latitude = point.latitude
                            val longitude = point.longitude
                            val zX: String
                            val mapType: String
                            // With isCK95 set, zX and mapType take the first and second tokens of
                            // the projected "x y" string.
                            if (isCK95) {
                                val xyz = CoordinateUtils.projectFromCrsString(latitude, longitude)
                                val crsParts = xyz.split(" ").dropLastWhile { it.isEmpty() }.toTypedArray()
                                zX = crsParts[0]
                                mapType = crsParts[1]
                            } else {
                                // Otherwise longitude goes in the X column and latitude in the Y
                                // column.
                                zX = longitude.toString()
                                mapType = latitude.toString()
                            }
                            // The three values are joined with ';' and split back into cells. For
                            // example, "500123.4;4650000.1;150" gives three cells. dropLastWhile
                            // would shorten the row if zValue were empty.
                            val row = "$zX;$mapType;$zValue".split(";").dropLastWhile { it.isEmpty() }.toTypedArray()
                            csvOutput.writeNext(row)
                        }
                    }
                }
                // The cursor is closed only on the success path.
                measureCursor.close()
            }
            outOpen?.close()
            return true
        } catch (e: Exception) {
            return false
        }
    }

    /** Exports contour_table to KML: a LineString Placemark per contour, named by its elevation. */
    @JvmStatic
    fun exportContourKml(outputUri: Uri, context: Context): Boolean {
        try {
            // !! throws a NullPointerException for a null stream, which is caught as false. use{}
            // closes the stream on every path.
            context.contentResolver.openOutputStream(outputUri)!!.use { out ->
                val serializer = XmlPullParserFactory.newInstance().newSerializer()
                serializer.setOutput(out, "UTF-8")
                serializer.startDocument(null, null)
                // XmlSerializer methods return the serializer, so tags can be chained. Every
                // startTag needs a matching endTag in reverse order.
                serializer.startTag(null, "kml").startTag(null, "Document").startTag(null, "name").text("Contours").endTag(null, "name")
                // use{} closes the contours cursor when the loop ends or throws.
                MeasureDatabaseHelper(context).contours.use { row ->
                    while (row.moveToNext()) {
                        // The Placemark name is the raw column 3 text, e.g. "120 m".
                        serializer.startTag(null, "Placemark").startTag(null, "name").text(row.getString(3)).endTag(null, "name")
                        serializer.startTag(null, "LineString").startTag(null, "coordinates")
                        for (point in DisplayHelper.decodePath(row.getString(2))) {
                            // KML orders coordinates as longitude,latitude,altitude. Altitude is
                            // always 0, and each tuple ends with a space and a newline.
                            serializer.text("${point.longitude},${point.latitude},0 \n")
                        }
                        serializer.endTag(null, "coordinates").endTag(null, "LineString").endTag(null, "Placemark")
                    }
                }
                // endDocument flushes the serializer before use{} closes the stream.
                serializer.endTag(null, "Document").endTag(null, "kml").endDocument()
            }
            return true
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Экспортирует данные в формат KML.
     */
    @JvmStatic
    fun exportKml(outputUri: Uri, context: Context): Boolean {
        // The one helper supplies all four allMeasures cursors opened below.
        val dbHelper = MeasureDatabaseHelper(context)

        try {
            val outOpen = context.contentResolver.openOutputStream(outputUri)
            val factory = XmlPullParserFactory.newInstance()
            val serializer = factory.newSerializer()
            // The serializer writes UTF-8 straight to the stream; nothing is buffered here apart
            // from the serializer itself.
            serializer.setOutput(outOpen, "UTF-8")
            serializer.startDocument(null, null)
            // Indenting puts each nested tag on its own line and does not change the KML content.
            serializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true)

            serializer.startTag(null, "kml")
            serializer.startTag(null, "Document")

            serializer.startTag(null, "name")
            serializer.text("Measure Data")
            serializer.endTag(null, "name")
            serializer.startTag(null, "open")
            serializer.text("1")
            serializer.endTag(null, "open")
            serializer.startTag(null, "description")
            serializer.text("Exported data from UTM Geo Map APP")
            serializer.endTag(null, "description")
            // Every Area and Distance Placemark points at this one shared Style through styleUrl
            // "#transRedPoly". The colour text follows KML's aabbggrr order.
            serializer.startTag(null, "Style")
            serializer.attribute(null, "id", "transRedPoly")
            serializer.startTag(null, "LineStyle")
            serializer.startTag(null, "width")
            serializer.text("1")
            serializer.endTag(null, "width")
            serializer.endTag(null, "LineStyle")
            serializer.startTag(null, "PolyStyle")
            serializer.startTag(null, "color")
            serializer.text("7d0000ff")
            serializer.endTag(null, "color")
            serializer.endTag(null, "PolyStyle")
            serializer.endTag(null, "Style")

            // This first pass only records which types are present, so a folder is opened only
            // when it will hold at least one Placemark.
            val msCursor = dbHelper.allMeasures

            var areaExists = false
            var lineExists = false
            var pointExists = false
            if (msCursor.count != 0) {
                while (msCursor.moveToNext()) {
                    val type = msCursor.getString(1)
                    if (type == "Area") {
                        areaExists = true
                    }
                    if (type == "Distance") {
                        lineExists = true
                    }
                    if (type == "Point") {
                        pointExists = true
                    }
                }
            }
            msCursor.close()

            // Each folder does its own full pass over a fresh cursor and keeps one type, so the
            // folders always come out as Polygon, then Line, then Points.
            if (areaExists) {
                serializer.startTag(null, "Folder")
                serializer.startTag(null, "name")
                serializer.text("Polygon")
                serializer.endTag(null, "name")
                serializer.startTag(null, "visibility")
                serializer.text("1")
                serializer.endTag(null, "visibility")
                serializer.startTag(null, "description")
                serializer.text("Polygon features")
                serializer.endTag(null, "description")

                val msCursorPoly = dbHelper.allMeasures
                if (msCursorPoly.count != 0) {
                    while (msCursorPoly.moveToNext()) {
                        // Column 0 is used only for the fallback name. For example, id "12" with
                        // no column 7 text becomes "ID:12".
                        val id = msCursorPoly.getString(0)
                        val type = msCursorPoly.getString(1)
                        // Column 3 is shown as the measured value and column 4 as the note. A null
                        // note prints as empty, so the description reads "Area: 350, Note: ".
                        val value = msCursorPoly.getString(3)
                        val data = msCursorPoly.getString(4)

                        var identifier = msCursorPoly.getString(7)
                        if (identifier == null || identifier == "") {
                            identifier = "ID:$id"
                        }

                        if (type == "Area") {
                            // Column 2 holds the encoded path. The ring is written with exactly
                            // the decoded vertices, in order.
                            val latLngs = DisplayHelper.decodePath(msCursorPoly.getString(2))
                            val pointsCount = latLngs.size
                            serializer.startTag(null, "Placemark")
                            serializer.startTag(null, "name")
                            serializer.text(identifier)
                            serializer.endTag(null, "name")
                            serializer.startTag(null, "visibility")
                            serializer.text("1")
                            serializer.endTag(null, "visibility")
                            serializer.startTag(null, "description")
                            serializer.text("Area: $value, Note: ${data ?: ""}")
                            serializer.endTag(null, "description")
                            serializer.startTag(null, "styleUrl")
                            serializer.text("#transRedPoly")
                            serializer.endTag(null, "styleUrl")
                            serializer.startTag(null, "Polygon")
                            // With altitude 0 relativeToGround, the polygon lies on the ground;
                            // extrude would only matter for a raised geometry.
                            serializer.startTag(null, "extrude")
                            serializer.text("1")
                            serializer.endTag(null, "extrude")
                            serializer.startTag(null, "altitudeMode")
                            serializer.text("relativeToGround")
                            serializer.endTag(null, "altitudeMode")
                            serializer.startTag(null, "outerBoundaryIs")
                            serializer.startTag(null, "LinearRing")
                            serializer.startTag(null, "coordinates")

                            for (i in 0 until pointsCount) {
                                serializer.text("${latLngs[i].longitude},${latLngs[i].latitude},0 \n")
                            }

                            serializer.endTag(null, "coordinates")
                            serializer.endTag(null, "LinearRing")
                            serializer.endTag(null, "outerBoundaryIs")
                            serializer.endTag(null, "Polygon")
                            serializer.endTag(null, "Placemark")
                        }
                    }
                }
                msCursorPoly.close()
                serializer.endTag(null, "Folder")
            }

            if (lineExists) {
                serializer.startTag(null, "Folder")
                serializer.startTag(null, "name")
                serializer.text("Line")
                serializer.endTag(null, "name")
                serializer.startTag(null, "visibility")
                serializer.text("1")
                serializer.endTag(null, "visibility")
                serializer.startTag(null, "description")
                serializer.text("Line and polyline features")
                serializer.endTag(null, "description")

                val msCursorPoly = dbHelper.allMeasures
                if (msCursorPoly.count != 0) {
                    while (msCursorPoly.moveToNext()) {
                        val id = msCursorPoly.getString(0)
                        val type = msCursorPoly.getString(1)
                        val value = msCursorPoly.getString(3)
                        val data = msCursorPoly.getString(4)
                        val customFileName = msCursorPoly.getString(7)

                        // This is the same naming rule as in the Polygon pass, written as an
                        // expression.
                        val identifier = if (customFileName != null && customFileName != "") {
                            customFileName
                        } else {
                            "ID:$id"
                        }

                        if (type == "Distance") {
                            val latLngs = DisplayHelper.decodePath(msCursorPoly.getString(2))
                            val pointsCount = latLngs.size
                            serializer.startTag(null, "Placemark")
                            serializer.startTag(null, "name")
                            serializer.text(identifier)
                            serializer.endTag(null, "name")
                            serializer.startTag(null, "visibility")
                            serializer.text("1")
                            serializer.endTag(null, "visibility")
                            serializer.startTag(null, "description")
                            serializer.text("Distance: $value, Note: ${data ?: ""}")
                            serializer.endTag(null, "description")
                            serializer.startTag(null, "styleUrl")
                            serializer.text("#transRedPoly")
                            serializer.endTag(null, "styleUrl")
                            // A LineString keeps the path open; unlike the polygon, it has no
                            // boundary wrapper.
                            serializer.startTag(null, "LineString")
                            serializer.startTag(null, "extrude")
                            serializer.text("1")
                            serializer.endTag(null, "extrude")
                            serializer.startTag(null, "altitudeMode")
                            serializer.text("relativeToGround")
                            serializer.endTag(null, "altitudeMode")
                            serializer.startTag(null, "coordinates")

                            for (i in 0 until pointsCount) {
                                serializer.text("${latLngs[i].longitude},${latLngs[i].latitude},0 \n")
                            }

                            serializer.endTag(null, "coordinates")
                            serializer.endTag(null, "LineString")
                            serializer.endTag(null, "Placemark")
                        }
                    }
                }
                msCursorPoly.close()
                serializer.endTag(null, "Folder")
            }

            if (pointExists) {
                serializer.startTag(null, "Folder")
                serializer.startTag(null, "name")
                serializer.text("Points")
                serializer.endTag(null, "name")
                serializer.startTag(null, "visibility")
                serializer.text("1")
                serializer.endTag(null, "visibility")
                serializer.startTag(null, "description")
                serializer.text("Point features")
                serializer.endTag(null, "description")

                val msCursorPoly = dbHelper.allMeasures
                if (msCursorPoly.count != 0) {
                    while (msCursorPoly.moveToNext()) {
                        val id = msCursorPoly.getString(0)
                        val type = msCursorPoly.getString(1)
                        // A point's description holds only its note, with no measured value.
                        val data = msCursorPoly.getString(4)

                        if (type == "Point") {
                            val value = msCursorPoly.getString(2)
                            // A Point stores "lat,lng" in column 2, so coords[0] is the latitude.
                            val coords = value.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()

                            val latitude = coords[0]
                            val longitude = coords[1]

                            var identifier = msCursorPoly.getString(7)
                            if (identifier == null || identifier == "") {
                                identifier = "ID:$id"
                            }

                            serializer.startTag(null, "Placemark")
                            serializer.startTag(null, "name")
                            serializer.text(identifier)
                            serializer.endTag(null, "name")
                            serializer.startTag(null, "visibility")
                            serializer.text("1")
                            serializer.endTag(null, "visibility")
                            serializer.startTag(null, "description")
                            serializer.text("Note: ${data ?: ""}")
                            serializer.endTag(null, "description")
                            serializer.startTag(null, "Point")
                            serializer.startTag(null, "coordinates")
                            // The stored order is swapped into KML order, e.g. "42.1,23.3" is
                            // written as "23.3,42.1,0".
                            serializer.text("$longitude,$latitude,0")
                            serializer.endTag(null, "coordinates")
                            serializer.endTag(null, "Point")
                            serializer.endTag(null, "Placemark")
                        }
                    }
                }
                msCursorPoly.close()
                serializer.endTag(null, "Folder")
            }

            // Document and kml close last, after all three optional folders.
            serializer.endTag(null, "Document")
            serializer.endTag(null, "kml")
            serializer.endDocument()
            // The flush pushes any buffered XML out before the stream is closed. Both happen only
            // when no exception occurred.
            serializer.flush()
            outOpen?.close()

            return true
        } catch (e: Exception) {
            return false
        }
    }
}
