// Stands in for the measurement SDK's local store; plain: no database.
package k5;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class LocalDatabase {
    public AppService service;

    public void checkOnWorkerThread() {
    }

    public void checkReady() {
    }

    public SQLiteDatabase database() {
        return null;
    }

    public void beginTransaction() {
    }

    public void setTransactionSuccessful() {
    }

    public void endTransaction() {
    }

    public void returnToQueue(List<Long> ids) {
    }
}
