package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The user profiles table of the primary database, one row a uid. A row keeps the profile whole
 * as its Gson JSON (as the saved profile in UserPrefs is kept), and the friend flag in a column of
 * its own so that it can change without rewriting the profile. The columns named for a version
 * are the ones CacheDatabaseManager's upgrade steps add.
 */
public final class InfoDatabase {
    public static final String tableName = BuildInfo.tablePrefix + "user_info";
    public static final String columnUid = BuildInfo.columnPrefix + "uid";
    public static final String columnFriend = BuildInfo.columnPrefix + "friend";
    public static final String columnData = BuildInfo.columnPrefix + "data";

    public static final String firstColumnV5 = column(5, 1);
    public static final String secondColumnV5 = column(5, 2);
    public static final String firstColumnV15 = column(15, 1);
    public static final String secondColumnV15 = column(15, 2);
    public static final String firstColumnV17 = column(17, 1);
    public static final String secondColumnV17 = column(17, 2);
    public static final String thirdColumnV17 = column(17, 3);
    public static final String fourthColumnV17 = column(17, 4);
    public static final String fifthColumnV17 = column(17, 5);
    public static final String sixthColumnV17 = column(17, 6);
    public static final String seventhColumnV17 = column(17, 7);
    public static final String firstColumnV19 = column(19, 1);
    public static final String secondColumnV19 = column(19, 2);
    public static final String thirdColumnV19 = column(19, 3);
    public static final String fourthColumnV19 = column(19, 4);
    public static final String fifthColumnV19 = column(19, 5);
    public static final String sixthColumnV19 = column(19, 6);
    public static final String seventhColumnV19 = column(19, 7);
    public static final String eighthColumnV19 = column(19, 8);
    public static final String ninthColumnV19 = column(19, 9);
    public static final String tenthColumnV19 = column(19, 10);
    public static final String eleventhColumnV19 = column(19, 11);
    public static final String twelfthColumnV19 = column(19, 12);
    public static final String thirteenthColumnV19 = column(19, 13);
    public static final String fourteenthColumnV19 = column(19, 14);
    public static final String fifteenthColumnV19 = column(19, 15);
    public static final String sixteenthColumnV19 = column(19, 16);
    public static final String seventeenthColumnV19 = column(19, 17);
    public static final String eighteenthColumnV19 = column(19, 18);
    public static final String firstColumnV26 = column(26, 1);
    public static final String secondColumnV26 = column(26, 2);
    public static final String thirdColumnV26 = column(26, 3);
    public static final String fourthColumnV26 = column(26, 4);
    public static final String fifthColumnV26 = column(26, 5);
    public static final String sixthColumnV26 = column(26, 6);
    public static final String seventhColumnV26 = column(26, 7);
    public static final String columnV32 = column(32, 1);
    public static final String columnV36 = column(36, 1);

    public static final String createTableSql = "CREATE TABLE IF NOT EXISTS " + tableName + " ("
            + columnUid + " INTEGER PRIMARY KEY, " + columnFriend + " INTEGER, " + columnData + " TEXT)";

    private static final String logTag = "InfoDatabase";
    private static InfoDatabase instance;

    private SQLiteDatabase database;

    private InfoDatabase(Context context) {
        database = CacheDatabaseManager.getInstance(context.getApplicationContext()).getPrimaryDb();
    }

    private static String column(int version, int index) {
        return BuildInfo.columnPrefix + "v" + version + "_" + index;
    }

    /** Only the context of the first call is used, until release clears the instance. */
    public static synchronized InfoDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new InfoDatabase(context);
        }
        return instance;
    }

    public synchronized void release() {
        instance = null;
        database = null;
    }

    private boolean ensureOpen() {
        boolean ok = database != null && database.isOpen();
        if (!ok) {
            Logger2.warn(logTag, "database is not open");
        }
        return ok;
    }

    private static String[] uidArgs(int uid) {
        return new String[]{String.valueOf(uid)};
    }

    public boolean contains(int uid) {
        if (!ensureOpen()) {
            return false;
        }
        Cursor cursor = database.query(tableName, new String[]{columnUid}, columnUid + "=?", uidArgs(uid), null, null, null);
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /** The stored profile of uid, with its stored friend flag, or null when there is none. */
    public UserProfile find(int uid) {
        if (!ensureOpen()) {
            return null;
        }
        Cursor cursor = database.query(tableName, new String[]{columnFriend, columnData}, columnUid + "=?", uidArgs(uid), null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            UserProfile profile = GsonUtils.fromJsonClass(cursor.getString(1), UserProfile.class);
            if (profile != null) {
                profile.setFriend(cursor.getInt(0));
            }
            return profile;
        } finally {
            cursor.close();
        }
    }

    private static ContentValues toValues(UserProfile profile) {
        ContentValues values = new ContentValues();
        values.put(columnUid, profile.getUidValue());
        values.put(columnFriend, profile.getFriendCount());
        values.put(columnData, GsonUtils.toJson(profile));
        return values;
    }

    public long insert(UserProfile profile) {
        if (!ensureOpen()) {
            return -1L;
        }
        return database.insert(tableName, null, toValues(profile));
    }

    public int update(UserProfile profile) {
        if (!ensureOpen()) {
            return 0;
        }
        return database.update(tableName, toValues(profile), columnUid + "=?", uidArgs(profile.getUidValue()));
    }

    public int updateFriendCount(int uid, int friend) {
        if (!ensureOpen()) {
            return 0;
        }
        ContentValues values = new ContentValues();
        values.put(columnFriend, friend);
        return database.update(tableName, values, columnUid + "=?", uidArgs(uid));
    }
}
