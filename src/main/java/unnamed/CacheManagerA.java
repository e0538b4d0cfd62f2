package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * A store on the secondary (per user) database. It holds that database's handle from its first
 * getInstance until CacheDatabaseManager releases it with the other stores of that database.
 */
public final class CacheManagerA {
    private static volatile CacheManagerA instance;
    private SQLiteDatabase database;

    private CacheManagerA(Context context) {
        database = CacheDatabaseManager.getInstance(context.getApplicationContext()).getSecondaryDb();
    }

    /** Only the context of the first call is used, until release clears the instance. */
    public static CacheManagerA getInstance(Context context) {
        if (instance == null) {
            synchronized (CacheManagerA.class) {
                if (instance == null) {
                    instance = new CacheManagerA(context);
                }
            }
        }
        return instance;
    }

    /** A later getInstance opens a new store; this one keeps no handle. */
    public void release() {
        instance = null;
        database = null;
    }
}
