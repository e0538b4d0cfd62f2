package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * The chat list of the secondary (per user) database: one row a conversation, keyed by the peer's
 * uid, or by kind for the list's own rows. A row keeps its ChatMessage whole as Gson JSON, with the
 * uid, kind, time and unread count beside it in columns of their own. The columns named for what
 * they hold in later versions are the ones CacheDatabaseManager's upgrade steps add.
 */
public final class RecordStore2 {
    public static final String tableName = BuildInfo.tablePrefix + "chat_list";
    public static final String uidColumn = BuildInfo.columnPrefix + "uid";
    public static final String kindColumn = BuildInfo.columnPrefix + "kind";
    public static final String timeColumn = BuildInfo.columnPrefix + "time";
    public static final String unreadColumn = BuildInfo.columnPrefix + "unread";
    public static final String dataColumn = BuildInfo.columnPrefix + "data";

    public static final String sortColumn = BuildInfo.columnPrefix + "sort";
    public static final String levelColumn = BuildInfo.columnPrefix + "level";
    public static final String noteColumn = BuildInfo.columnPrefix + "note";
    public static final String countColumn = BuildInfo.columnPrefix + "count";
    public static final String stampColumn = BuildInfo.columnPrefix + "stamp";
    public static final String rankColumn = BuildInfo.columnPrefix + "rank";
    public static final String scoreColumn = BuildInfo.columnPrefix + "score";
    public static final String nameColumn = BuildInfo.columnPrefix + "name";

    public static final String createTableSql = "CREATE TABLE IF NOT EXISTS " + tableName + " ("
            + uidColumn + " INTEGER, " + kindColumn + " INTEGER, " + timeColumn + " INTEGER, "
            + unreadColumn + " INTEGER, " + dataColumn + " TEXT)";

    private static final String logTag = "RecordStore2";
    private static RecordStore2 instance;

    private SQLiteDatabase database;

    private RecordStore2(Context context) {
        database = CacheDatabaseManager.getInstance(context.getApplicationContext()).getSecondaryDb();
    }

    /** Only the context of the first call is used, until clearInstance drops the instance. */
    public static synchronized RecordStore2 getInstance(Context context) {
        if (instance == null) {
            instance = new RecordStore2(context);
        }
        return instance;
    }

    public synchronized void clearInstance() {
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

    private static ChatMessage readRow(Cursor cursor) {
        ChatMessage message = GsonUtils.fromJsonClass(cursor.getString(cursor.getColumnIndexOrThrow(dataColumn)), ChatMessage.class);
        if (message != null) {
            message.unreadCount = cursor.getInt(cursor.getColumnIndexOrThrow(unreadColumn));
        }
        return message;
    }

    private ChatMessage findOne(String column, int value) {
        Cursor cursor = database.query(tableName, null, column + "=?", new String[]{String.valueOf(value)}, null, null, null);
        try {
            return cursor.moveToFirst() ? readRow(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /** Writes message as the row of key = value, replacing the row there is, with unread as its count. */
    private void write(ChatMessage message, String key, int value, int unread) {
        ContentValues values = new ContentValues();
        values.put(uidColumn, message.userId);
        values.put(kindColumn, message.type);
        values.put(timeColumn, message.time);
        values.put(unreadColumn, unread);
        values.put(dataColumn, GsonUtils.toJson(message));
        String[] args = {String.valueOf(value)};
        if (database.update(tableName, values, key + "=?", args) == 0) {
            database.insert(tableName, null, values);
        }
    }

    /** Saves the conversation of message.userId, its unread count raised by added. */
    public synchronized void applyCount(ChatMessage message, int added) {
        if (!ensureOpen()) {
            return;
        }
        ChatMessage stored = findOne(uidColumn, message.userId);
        write(message, uidColumn, message.userId, (stored == null ? 0 : stored.unreadCount) + added);
    }

    /** Sets the pending action of uid's conversation, when there is one. */
    public synchronized void updateFields(int uid, int actionState, int actionType, String actionText) {
        if (!ensureOpen()) {
            return;
        }
        ChatMessage stored = findOne(uidColumn, uid);
        if (stored == null) {
            return;
        }
        stored.actionState = actionState;
        stored.actionType = actionType;
        stored.actionText = actionText;
        write(stored, uidColumn, uid, stored.unreadCount);
    }

    public synchronized int deleteByGroup(int uid) {
        if (!ensureOpen()) {
            return 0;
        }
        return database.delete(tableName, uidColumn + "=?", new String[]{String.valueOf(uid)});
    }

    /** The time saved for the list's row of kind, 0 when there is none. */
    public synchronized long getTimeByKind(int kind) {
        if (!ensureOpen()) {
            return 0L;
        }
        Cursor cursor = database.query(tableName, new String[]{timeColumn}, kindColumn + "=?", new String[]{String.valueOf(kind)}, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
        }
    }

    /**
     * Saves message as the list's row of kind; replace false only adds it when the kind has no row
     * yet. The row keeps its unread count.
     */
    public synchronized void applyDelta(ChatMessage message, int kind, boolean replace) {
        if (!ensureOpen() || message == null) {
            return;
        }
        ChatMessage stored = findOne(kindColumn, kind);
        if (stored != null && !replace) {
            return;
        }
        message.type = kind;
        write(message, kindColumn, kind, stored == null ? 0 : stored.unreadCount);
    }

    /** Every saved row, latest first. */
    public synchronized ArrayList<ChatMessage> getAllOrdered() {
        ArrayList<ChatMessage> list = new ArrayList<>();
        if (!ensureOpen()) {
            return list;
        }
        Cursor cursor = database.query(tableName, null, null, null, null, null, timeColumn + " DESC");
        try {
            while (cursor.moveToNext()) {
                ChatMessage message = readRow(cursor);
                if (message != null) {
                    list.add(message);
                }
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** The saved conversation of uid (the row deleteByGroup drops), null when there is none. */
    public synchronized ChatMessage findByGroup(int uid) {
        if (!ensureOpen()) {
            return null;
        }
        return findOne(uidColumn, uid);
    }
}
