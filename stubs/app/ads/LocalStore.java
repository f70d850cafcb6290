// Stands in for the Mobile Ads SDK's offline ping store; plain: nothing is written.
package app.ads;

import android.database.sqlite.SQLiteDatabase;

public class LocalStore {
    public static void write(SQLiteDatabase database, String key) {
    }
}
