package unnamed;

import android.content.Context;

/**
 * The sessions table of the primary database: its name and columns, as CacheDatabaseManager
 * creates and upgrades it. The columns named for a version are the ones version 27 adds.
 */
public final class SessionTableSchema {
    public static final String tableName = BuildInfo.tablePrefix + "session";
    public static final String columnId = BuildInfo.columnPrefix + "id";
    public static final String firstColumnV27 = BuildInfo.columnPrefix + "v27_1";
    public static final String secondColumnV27 = BuildInfo.columnPrefix + "v27_2";
    public static final String thirdColumnV27 = BuildInfo.columnPrefix + "v27_3";

    public static final String createTableSql = "CREATE TABLE IF NOT EXISTS " + tableName + " ("
            + columnId + " INTEGER PRIMARY KEY)";

    private static SessionTableSchema instance;

    private SessionTableSchema() {
    }

    public static synchronized SessionTableSchema getInstance(Context context) {
        if (instance == null) {
            instance = new SessionTableSchema();
        }
        return instance;
    }

    public synchronized void release() {
        instance = null;
    }
}
