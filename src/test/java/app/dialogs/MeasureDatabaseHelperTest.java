/*
 * Checks MeasureDatabaseHelper's inserts and queries by reading raw cursor columns. It also checks
 * the helper's upgrade of a hand-built version-4 database file to a schema with WIDTH columns.
 */
package app.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeasureDatabaseHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void savedMeasuresReadBackByIdTypeAndName() {
        MeasureDatabaseHelper db = new MeasureDatabaseHelper(context);
        // insertMeasure takes five arguments against eight for insertMeasureFull, so this row's
        // column 5 stays null, as the Distance query checks.
        assertTrue(db.insertMeasure("Distance", "_p~iF~ps|U_ulLnnqC", "12.5 m", "fence", "North fence"));
        assertTrue(db.insertMeasureFull("Area", "_p~iF~ps|U_ulLnnqC_mqNvxq`@", "3.2 ha", "field",
                "120,0,128,0", "Big field", "4", "crop=wheat"));

        // Id 2 assumes the inserts above got ids 1 and 2, so the table must start empty. The
        // eighth argument, crop=wheat, sits in column 8, and the seventh, 4, in column 9.
        try (Cursor c = db.getMeasureById("2")) {
            assertTrue(c.moveToFirst());
            assertEquals("Area", c.getString(1));
            assertEquals("3.2 ha", c.getString(3));
            assertEquals("120,0,128,0", c.getString(5));
            assertEquals("Big field", c.getString(7));
            assertEquals("crop=wheat", c.getString(8));
            assertEquals("4", c.getString(9));
        }
        try (Cursor c = db.getMeasuresByType("Distance")) {
            assertEquals(1, c.getCount());
            assertTrue(c.moveToFirst());
            assertEquals("North fence", c.getString(7));
            assertEquals(null, c.getString(5));
        }
        try (Cursor c = db.findMeasuresByName("field")) {
            assertEquals(1, c.getCount());
            assertTrue(c.moveToFirst());
            assertEquals(2, c.getInt(0));
        }
        db.close();
    }

    @Test
    public void versionFourDatabaseGainsWidthColumns() {
        String path = context.getDatabasePath("Y2Measure.db").getPath();
        // openOrCreateDatabase cannot create the file while its databases directory does not exist
        // yet.
        context.getDatabasePath("Y2Measure.db").getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
        old.execSQL("create table measure_table (ID INTEGER PRIMARY KEY AUTOINCREMENT,TYPE TEXT,COORD TEXT,RESULT TEXT,NOTE TEXT, ARGB TEXT, PHOTO TEXT, NAME TEXT, ATTRIBUTE TEXT)");
        old.execSQL("create table contour_table (ID INTEGER PRIMARY KEY AUTOINCREMENT,TYPE TEXT,COORD TEXT,RESULT TEXT,NOTE TEXT, ARGB TEXT)");
        old.execSQL("insert into measure_table (TYPE, NAME) values ('Point', 'Well')");
        // Stamping version 4 makes the helper upgrade the file instead of creating fresh tables.
        // Finding the Well row afterwards shows that it opened this same file.
        old.setVersion(4);
        old.close();

        MeasureDatabaseHelper db = new MeasureDatabaseHelper(context);
        try (Cursor c = db.getReadableDatabase().rawQuery("select * from measure_table", null)) {
            assertTrue(c.getColumnIndex("WIDTH") >= 0);
            assertTrue(c.moveToFirst());
            assertEquals("Well", c.getString(c.getColumnIndex("NAME")));
        }
        try (Cursor c = db.getReadableDatabase().rawQuery("select * from contour_table", null)) {
            assertTrue(c.getColumnIndex("WIDTH") >= 0);
        }
        db.close();
    }
}
