/*
 * Owns the app's SQLite file and its four tables: saved measurements, contours, temporary contours
 * and coordinate reference systems. Each method opens the database through the helper and runs one
 * or two statements, binding caller values as arguments rather than pasting them into SQL. Rows
 * are addressed by their ID as text. Query methods return open cursors, which the caller must
 * close. Schema version 5 is built directly by onCreate, while onUpgrade brings older files
 * forward.
 */
package app.dialogs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MeasureDatabaseHelper extends SQLiteOpenHelper {
    public MeasureDatabaseHelper (Context context){
        // Raising this version makes the framework call onUpgrade on existing files. onCreate runs
        // only when the file does not exist yet.
        super (context,"Y2Measure.db", null, 5);
    }
    @Override

    public void onCreate(SQLiteDatabase db) {
        // Builds the version-5 layout in one go. contour_temp_table has no WIDTH column, unlike
        // the other two shape tables.
        db.execSQL("create table measure_table (ID INTEGER PRIMARY KEY AUTOINCREMENT,TYPE TEXT,COORD TEXT,RESULT TEXT,NOTE TEXT, ARGB TEXT, PHOTO TEXT, NAME TEXT, ATTRIBUTE TEXT, WIDTH TEXT)");
        db.execSQL("create table contour_table (ID INTEGER PRIMARY KEY AUTOINCREMENT,TYPE TEXT,COORD TEXT,RESULT TEXT,NOTE TEXT, ARGB TEXT, WIDTH TEXT)");
        db.execSQL("create table contour_temp_table (ID INTEGER PRIMARY KEY AUTOINCREMENT,TYPE TEXT,COORD TEXT,RESULT TEXT,NOTE TEXT, ARGB TEXT)");
        db.execSQL("create table crs_table (ID INTEGER PRIMARY KEY AUTOINCREMENT,CRSCODE TEXT,CRSNAME TEXT)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each case adds what its version lacks and then leaves the switch for the shared WIDTH
        // step. For example, old version 2 creates crs_table, adds ATTRIBUTE, then gets both WIDTH
        // columns. Version 4 needs only WIDTH; any other old version returns unchanged.
        switch (oldVersion){
            case 1:
                db.execSQL("create table contour_temp_table (ID INTEGER PRIMARY KEY AUTOINCREMENT,TYPE TEXT,COORD TEXT,RESULT TEXT,NOTE TEXT, ARGB TEXT)");
                db.execSQL("create table crs_table (ID INTEGER PRIMARY KEY AUTOINCREMENT,CRSCODE TEXT,CRSNAME TEXT)");
                db.execSQL("ALTER TABLE measure_table ADD COLUMN ATTRIBUTE TEXT;");
                break;
            case 2:
                db.execSQL("create table crs_table (ID INTEGER PRIMARY KEY AUTOINCREMENT,CRSCODE TEXT,CRSNAME TEXT)");
                db.execSQL("ALTER TABLE measure_table ADD COLUMN ATTRIBUTE TEXT;");
                break;
            case 3:
                db.execSQL("ALTER TABLE measure_table ADD COLUMN ATTRIBUTE TEXT;");
                break;
            case 4:
                break;
            default:
                return;
        }
        // Shared final step for old versions 1 through 4.
        db.execSQL("ALTER TABLE measure_table ADD COLUMN WIDTH TEXT;");
        db.execSQL("ALTER TABLE contour_table ADD COLUMN WIDTH TEXT;");
    }
    /**
     * ARGB, PHOTO, ATTRIBUTE and WIDTH stay null. SQLiteDatabase.insert reports failure by
     * returning -1, which becomes false.
     */
    public boolean insertMeasure(String TYPE, String COORD, String RESULT, String NOTE, String NAME) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cValues = new ContentValues();
        cValues.put("TYPE", TYPE);
        cValues.put("COORD", COORD);
        cValues.put("RESULT", RESULT);
        cValues.put("NOTE", NOTE);
        cValues.put("NAME", NAME);
        long result = db.insert("measure_table", null, cValues);
        return result != -1;
    }
    /**
     * Same as insertMeasure but also fills colour, attribute and width; PHOTO stays null.
     */
    public boolean insertMeasureFull(String TYPE, String COORD, String RESULT, String NOTE, String ARGB, String NAME, String WIDTH, String ATTRIBUTE) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cValues = new ContentValues();
        cValues.put("TYPE", TYPE);
        cValues.put("COORD", COORD);
        cValues.put("RESULT", RESULT);
        cValues.put("NOTE", NOTE);
        cValues.put("ARGB", ARGB);
        cValues.put("NAME", NAME);
        cValues.put("ATTRIBUTE", ATTRIBUTE);
        cValues.put("WIDTH", WIDTH);
        long result = db.insert("measure_table", null, cValues);
        return result != -1;
    }
    /**
     * Rewrites the type, coordinates, result and note of the row whose ID matches. The ID itself
     * is written back with the same value.
     */
    public boolean updateMeasure(String ID, String TYPE, String COORD, String RESULT, String NOTE) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cValues = new ContentValues();
        cValues.put("ID",ID);
        cValues.put("TYPE", TYPE);
        cValues.put("COORD", COORD);
        cValues.put("RESULT", RESULT);
        cValues.put("NOTE", NOTE);
        long result = db.update("measure_table",cValues, "ID = ?",new String[] {ID});
        return result != -1;
    }
    /**
     * Always returns true, whether or not a row matched. updateName, updatePhoto and updateArgb
     * behave the same way for their own columns.
     */
    public boolean updateNote(String ID,String NOTE) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cValues = new ContentValues();
        cValues.put("NOTE", NOTE);
        db.update("measure_table",cValues, "ID = ?",new String[] {ID});
        return true;
    }
    public boolean updateName(String ID,String NAME) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cValues = new ContentValues();
        cValues.put("NAME", NAME);
        db.update("measure_table",cValues, "ID = ?",new String[] {ID});
        return true;
    }
    public boolean updatePhoto(String ID,String PHOTO) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cValues = new ContentValues();
        cValues.put("PHOTO", PHOTO);
        db.update("measure_table",cValues, "ID = ?",new String[] {ID});
        return true;
    }
    public boolean updateArgb(String ID,String ARGB) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cValues = new ContentValues();
        cValues.put("ARGB", ARGB);
        db.update("measure_table",cValues, "ID = ?",new String[] {ID});
        return true;
    }
    /**
     * Unlike the other single-column updates, returns true only when at least one row changed.
     */
    public boolean updateWidth(String ID,String WIDTH) {
        ContentValues cValues = new ContentValues();
        cValues.put("WIDTH", WIDTH);
        return this.getWritableDatabase().update("measure_table", cValues, "ID = ?", new String[]{ID}) > 0;
    }
    /**
     * Returns the number of rows removed, or 0 when the ID is unknown.
     */
    public Integer deleteMeasure(String ID) {
        SQLiteDatabase db = this.getWritableDatabase();
        return  db.delete("measure_table","ID = ?",new String[] {ID});
    }
    public Cursor getAllMeasures() {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor res = db.rawQuery("select * from measure_table",null);
        return res;
    }
    public Cursor getMeasuresByType(String TYPE){
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor res = db.rawQuery("select * from measure_table where TYPE = ?", new String[]{TYPE});
        return res;
    }
    public Cursor getMeasureById(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor res = db.rawQuery("select * from measure_table where id = ?", new String[]{id});
        return res;
    }
    public Integer deleteMeasuresByType(String TYPE) {
        SQLiteDatabase db = this.getWritableDatabase();
        return  db.delete("measure_table","TYPE = ?", new String[] {TYPE});

    }
    /**
     * Empties measure_table but keeps its AUTOINCREMENT counter, so new rows continue numbering
     * after the highest ID ever used.
     */
    public Integer deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        return  db.delete("measure_table", null, null);
    }
    /**
     * The term is wrapped in % on both sides, so it matches anywhere in the column. SQLite LIKE
     * ignores case for ASCII letters, and any % or _ in the term acts as a wildcard. The note and
     * attribute searches below work the same way.
     */
    public Cursor findMeasuresByName(String NAME){
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM measure_table WHERE NAME LIKE ?";
        Cursor res = db.rawQuery(selectQuery, new String[]{"%" + NAME + "%"});
        return res;
    }

    public Cursor findMeasuresByNote(String NOTE){
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM measure_table WHERE NOTE LIKE ?";
        Cursor res = db.rawQuery(selectQuery, new String[]{"%" + NOTE + "%"});
        return res;
    }
    public Cursor findMeasuresByAttribute(String ATTRIBUTE){
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM measure_table WHERE ATTRIBUTE LIKE ?";
        Cursor res = db.rawQuery(selectQuery, new String[]{"%" + ATTRIBUTE + "%"});
        return res;
    }
    /**
     * Deleting the table's SQLITE_SEQUENCE row resets AUTOINCREMENT, so the next contour inserted
     * gets ID 1 again. Returns the number of rows deleted.
     */
    public Integer clearContours(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE NAME = 'contour_table'");
        return db.delete("contour_table", null, null);
    }
    /**
     * Same counter reset, applied to the temporary contour table.
     */
    public Integer clearContourTemp(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE NAME = 'contour_temp_table'");
        return db.delete("contour_temp_table", null, null);
    }
    /**
     * The NOTE argument is not stored: the column is written as null, and the table has no WIDTH
     * column to fill.
     */
    public boolean insertContourTemp(String TYPE, String COORD, String RESULT, String NOTE, String ARGB){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cValues = new ContentValues();
        cValues.put("TYPE", TYPE);
        cValues.put("COORD", COORD);
        cValues.put("RESULT", RESULT);
        cValues.put("NOTE", (String)null);
        cValues.put("ARGB", ARGB);
        long result = db.insert("contour_temp_table", null, cValues);
        return result != -1;
    }
    public boolean insertContour(String TYPE, String COORD, String RESULT, String NOTE, String ARGB, String WIDTH){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cValues = new ContentValues();
        cValues.put("TYPE", TYPE);
        cValues.put("COORD", COORD);
        cValues.put("RESULT", RESULT);
        cValues.put("NOTE", NOTE);
        cValues.put("ARGB", ARGB);
        cValues.put("WIDTH", WIDTH);
        long result = db.insert("contour_table", null, cValues);
        return result != -1;
    }
    /**
     * Always returns true, like the measure_table updates; updateContourWidth below behaves the
     * same.
     */
    public boolean updateContourArgb(String ID,String ARGB) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cValues = new ContentValues();
        cValues.put("ARGB", ARGB);
        db.update("contour_table",cValues, "ID = ?",new String[] {ID});
        return true;
    }
    public boolean updateContourWidth(String ID,String WIDTH) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cValues = new ContentValues();
        cValues.put("WIDTH", WIDTH);
        db.update("contour_table",cValues, "ID = ?",new String[] {ID});
        return true;
    }
    public Cursor getContours(){
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor res = db.rawQuery("select * from contour_table",null);
        return res;
    }
    public Cursor getContourById(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor res = db.rawQuery("select * from contour_table where id = ?", new String[]{id});
        return res;
    }
}
