/*
 * Keeps one shared object per process that reads and writes `DelayedRecord` rows in a single
 * SQLite table on the secondary database from `CacheDatabaseManager`. Each record field goes into
 * a named column through `toContentValues`, and `cursorToRecord` reads it back through the same
 * column-to-field pairs. Every data method first checks `ensureOpen`, so once `release` clears the
 * database reference, each of them returns an empty or zero result. When the filter argument is
 * non-zero, queries and counts keep only rows whose `columnStatus` matches it. Inserts run on a
 * background executor and never report failure to the caller.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import selsavex.SelsaVex;

/**
 * 数据表管理，单例模式。
 */
public final class ImageTableSchema {

    /**
     * Used only in `nextDelay`, where it is added to `shortDelay`; with the defaults the two add
     * 700 to the given delta.
     */
    public transient long longDelay = 400L;

    // 表名
    public static final String tableName = TextJoiner.concat(new StringBuilder(), BuildInfo.tablePrefix, "HQ4fRwoV=");

    // 排序列
    public static final String columnOrder = TextJoiner.concat(new StringBuilder(), BuildInfo.columnPrefix, "LAgP=");

    // 列名常量（字段设计）
    public static final String columnTitle = TextJoiner.decodeInto("HhIMcQAU=", Logger4.builderOf(BuildInfo.columnPrefix));
    /**
     * Each column name is the shared column prefix plus a decoded suffix, and the same constant is
     * the key for both writing and reading, so changing one changes both sides.
     */
    public static final String columnType = TextJoiner.decodeInto("FRMEQzYFCEo==", Logger4.builderOf(BuildInfo.columnPrefix));
    public static final String columnFlag = TextJoiner.decodeInto("Bw40WwAU=", Logger4.builderOf(BuildInfo.columnPrefix));
    public static final String columnKind = TextJoiner.decodeInto("GwQKXB0SBE8GKw0KEQ4==", Logger4.builderOf(BuildInfo.columnPrefix));
    public static final String columnSortKey = TextJoiner.decodeInto("EA4GQwweFXEGDQkW=", Logger4.builderOf(BuildInfo.columnPrefix));
    public static final String columnStatus = TextJoiner.decodeInto("BxgbSw===", Logger4.builderOf(BuildInfo.columnPrefix));
    public static final String columnRank = TextJoiner.decodeInto("AQQKSg===", Logger4.builderOf(BuildInfo.columnPrefix));
    public static final String columnCount = TextJoiner.decodeInto("AAI0WxoZBQ===", Logger4.builderOf(BuildInfo.columnPrefix));
    public static final String columnLevel = TextJoiner.decodeInto("EA4GQwweFXEbEA===", Logger4.builderOf(BuildInfo.columnPrefix));
    public static final String columnScore = TextJoiner.decodeInto("Bw40XQovCEo==", Logger4.builderOf(BuildInfo.columnPrefix));
    public static final String columnTimestamp = TextJoiner.decodeInto("BwgGSw===", Logger4.builderOf(BuildInfo.columnPrefix));
    public static final String columnUrl = TextJoiner.decodeInto("EhcKWggC=", Logger4.builderOf(BuildInfo.columnPrefix));
    public static final String columnPath = TextJoiner.decodeInto("HQgASw===", Logger4.builderOf(BuildInfo.columnPrefix));
    public static final String columnDigest = TextJoiner.decodeInto("EA4FWgweFXEUHQsAFQ===", Logger4.builderOf(BuildInfo.columnPrefix));
    public static final String columnLabel = TextJoiner.decodeInto("EA4FWgweFXEBERocDw8==", Logger4.builderOf(BuildInfo.columnPrefix));
    public static final String columnAlpha = TextJoiner.decodeInto("FAgP=", Logger4.builderOf(BuildInfo.columnPrefix));
    public static final String columnSubtype = TextJoiner.decodeInto("HRQG=", Logger4.builderOf(BuildInfo.columnPrefix));
    public static final String columnRevision = TextJoiner.decodeInto("EAkKXAQ==", Logger4.builderOf(BuildInfo.columnPrefix));
    public static final String columnSource = TextJoiner.decodeInto("FAgNWjYeAEMX=", Logger4.builderOf(BuildInfo.columnPrefix));
    public static final String columnVersion = TextJoiner.decodeInto("BAgFSgYHPloLBBw==", Logger4.builderOf(BuildInfo.columnPrefix));
    public static final String columnNote = TextJoiner.decodeInto("BAgFSgYHPk0dGg0WDx8==", Logger4.builderOf(BuildInfo.columnPrefix));
    public static final String columnEnabled = TextJoiner.decodeInto("GhI0SAYcDUEF=", Logger4.builderOf(BuildInfo.columnPrefix));

    // 创建表 SQL
    public static final String createTableSql;

    static {
        // Builds the table-creation statement once, by appending decoded fragments between the
        // table and column names in the order shown; this class only holds the statement and never
        // runs it.
        StringBuilder builder = new StringBuilder();
        TextJoiner.appendAll("MDMubz01QXozNjU2QSJoST4uelIxIToyP31J=", builder, tableName, "Ww===", columnOrder);
        TextJoiner.appendAll("Uygleiw3JHxSJCs6LCp8MFAqaytUOCY1JGcnMzNrPzE3J00==", builder, columnTitle, "UzUudj1cQQ===", columnSortKey);
        TextJoiner.appendAll("Uygleiw3JHxeVA===", builder, columnKind, "Uygleiw3JHxeVA===", columnScore);
        TextJoiner.appendAll("Uygleiw3JHxeVA===", builder, columnLevel, "Uygleiw3JHxeVA===", columnType);
        TextJoiner.appendAll("Uygleiw3JHxeVA===", builder, columnCount, "Uygleiw3JHxeVA===", columnFlag);
        TextJoiner.appendAll("Uygleiw3JHxeVA===", builder, columnStatus, "Uygleiw3JHxeVA===", columnRank);
        TextJoiner.appendAll("Uygleiw3JHxeVA===", builder, columnTimestamp, "Uygleiw3JHxeVA===", columnUrl);
        TextJoiner.appendAll("UzUudj1cQQ===", builder, columnLabel, "UzUudj1cQQ===", columnDigest);
        // The last fragment after `columnPath` closes the statement.
        createTableSql = builder.append(StringResolver.decode("UzUudj1cQQ===")).append(columnPath)
                .append(StringResolver.decode("UzUudj1Z=")).toString();
    }

    /**
     * Tag used by `ensureOpen` warnings and, through `getLogTag`, by the insert debug log.
     */
    public static final String logTag = StringResolver.decode("Og8fSxsRAlobAhw9Dh9HDxkCTwYdFh0lCWYMHBFLAA===");

    /**
     * Set once in the constructor and cleared by `release`, after which `ensureOpen` reports
     * false.
     */
    public SQLiteDatabase database;
    /**
     * Added with `longDelay` in `nextDelay`.
     */
    public transient long shortDelay = 300L;

    /**
     * Volatile so the unlocked check in `getInstance` never sees a partly built object from
     * another thread.
     */
    public static volatile ImageTableSchema instance;

    private ImageTableSchema(Context context) {
        // Takes the application context, so the long-lived object does not keep the caller's own
        // context.
        database = CacheDatabaseManager.getInstance(context.getApplicationContext()).getSecondaryDb();
    }

    /**
     * Guard for every data method: false when the reference was cleared or the database was
     * closed, and in that case it also logs a warning.
     */
    private boolean ensureOpen() {
        SelsaVex.SelsaVex &= 0xe;
        boolean ok = database != null && database.isOpen();
        if (!ok) {
            Logger2.warn(logTag, StringResolver.decode("FwNLRxpQD0EGVBgFAAJCCBINS1w=="));
        }
        return ok;
    }

    /**
     * Double-checked locking: only the first caller's context builds the object, and the context
     * passed on later calls is ignored until `release` clears the instance.
     */
    public static ImageTableSchema getInstance(Context context) {
        SelsaVex.SelsaVex &= 0xe;
        if (instance == null) {
            synchronized (ImageTableSchema.class) {
                if (instance == null) {
                    instance = new ImageTableSchema(context);
                }
            }
        }
        return instance;
    }

    /**
     * Static and needs no open database; it writes all 22 fields, each under the column paired
     * with it here (for example `fromUid` goes to `columnType`), and `cursorToRecord` must use the
     * same pairs.
     */
    public static ContentValues toContentValues(DelayedRecord item) {
        SelsaVex.SelsaVex &= 0xe;
        ContentValues values = new ContentValues();
        values.put(columnTitle, item.title);
        values.put(columnType, item.fromUid);
        values.put(columnFlag, item.toUid);
        values.put(columnRank, item.intFieldI);
        values.put(columnTimestamp, item.time);
        values.put(columnStatus, item.category);
        values.put(columnLevel, item.intFieldO);
        values.put(columnCount, item.refId);
        values.put(columnScore, item.targetId);
        values.put(columnKind, item.noticeType);
        values.put(columnSortKey, item.intFieldD);
        values.put(columnUrl, item.avatar);
        values.put(columnPath, item.nickName);
        values.put(columnDigest, item.stringFieldM);
        values.put(columnLabel, item.content);
        values.put(columnAlpha, item.amount);
        values.put(columnSubtype, item.quantity);
        values.put(columnRevision, item.value);
        values.put(columnSource, item.caption);
        values.put(columnVersion, item.extraType);
        values.put(columnNote, item.extraText);
        // The boolean is stored as 1 or 0; on reading, only the exact value 1 becomes true.
        values.put(columnEnabled, item.followed ? 1 : 0);
        return values;
    }

    /**
     * Reads the row the cursor currently points at, looking up each column index by name, and
     * always returns a new record, so the callers' null checks never drop a row.
     */
    private DelayedRecord cursorToRecord(Cursor cursor) {
        SelsaVex.SelsaVex &= 0xe;
        DelayedRecord item = new DelayedRecord();
        item.title = cursor.getString(cursor.getColumnIndex(columnTitle));
        item.intFieldI = cursor.getInt(cursor.getColumnIndex(columnRank));
        item.avatar = cursor.getString(cursor.getColumnIndex(columnUrl));
        item.stringFieldM = cursor.getString(cursor.getColumnIndex(columnDigest));
        item.content = cursor.getString(cursor.getColumnIndex(columnLabel));
        item.nickName = cursor.getString(cursor.getColumnIndex(columnPath));
        item.time = cursor.getLong(cursor.getColumnIndex(columnTimestamp));
        item.fromUid = cursor.getInt(cursor.getColumnIndex(columnType));
        item.toUid = cursor.getInt(cursor.getColumnIndex(columnFlag));
        item.category = cursor.getInt(cursor.getColumnIndex(columnStatus));
        item.toUid = cursor.getInt(cursor.getColumnIndex(columnFlag));
        item.intFieldO = cursor.getInt(cursor.getColumnIndex(columnLevel));
        item.refId = cursor.getInt(cursor.getColumnIndex(columnCount));
        item.targetId = cursor.getInt(cursor.getColumnIndex(columnScore));
        item.noticeType = cursor.getInt(cursor.getColumnIndex(columnKind));
        item.intFieldD = cursor.getInt(cursor.getColumnIndex(columnSortKey));
        item.amount = cursor.getInt(cursor.getColumnIndex(columnAlpha));
        item.quantity = cursor.getInt(cursor.getColumnIndex(columnSubtype));
        item.value = cursor.getInt(cursor.getColumnIndex(columnRevision));
        item.extraType = cursor.getInt(cursor.getColumnIndex(columnVersion));
        // Any stored value other than 1, including 0 or 2, reads back as false.
        item.followed = cursor.getInt(cursor.getColumnIndex(columnEnabled)) == 1;
        item.caption = cursor.getString(cursor.getColumnIndex(columnSource));
        item.extraText = cursor.getString(cursor.getColumnIndex(columnNote));
        return item;
    }

    /**
     * Example: a delta of 100 gives 100 + 300 + 400 = 800, which is logged and then returned.
     */
    public long nextDelay(long delta) {
        SelsaVex.SelsaVex &= 0xe;
        long result = delta + shortDelay + longDelay;
        logDelay(result);
        return result;
    }

    /**
     * Deletes rows whose `columnStatus` matches the id; the id is the single selection argument.
     * Returns the number of rows deleted, or 0 when the database is not open.
     */
    public int deleteById(int id) {
        SelsaVex.SelsaVex &= 0xe;
        if (!ensureOpen()) return 0;
        ContentValues values = new ContentValues();
        values.put(columnRank, 1);
        return database.delete(tableName, TextJoiner.concat(new StringBuilder(), columnStatus, "Tl4=="), new String[]{String.valueOf(id)});
    }

    /**
     * Returns at once and does the insert on the cached executor, so the caller never learns
     * whether it succeeded.
     */
    public void insertAsync(final DelayedRecord item) {
        SelsaVex.SelsaVex &= 0xe;
        ExecutorUtils.executeOnCachedExecutor(new Runnable() {
            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                // Readiness is checked on the worker thread, at run time, because `release` may
                // have cleared the database after the call was queued; a null item is skipped.
                if (ImageTableSchema.isReady(ImageTableSchema.this) && item != null) {
                    Logger2.debug(ImageTableSchema.getLogTag(), StringResolver.decode("Gg8YSxsEQUcfGVk==") + item);
                    ContentValues values = ImageTableSchema.toContentValues(item);
                    try {
                        ImageTableSchema.getDatabase(ImageTableSchema.this).beginTransaction();
                        // If this throws, `setTransactionSuccessful` is never reached, so ending
                        // the transaction rolls the insert back and the exception is dropped.
                        ImageTableSchema.getDatabase(ImageTableSchema.this).insertOrThrow(ImageTableSchema.tableName, null, values);
                        ImageTableSchema.getDatabase(ImageTableSchema.this).setTransactionSuccessful();
                    } catch (Exception e) {
                    } finally {
                        try {
                            // Always ends the transaction opened above and commits only if it was
                            // marked successful; an error while ending it is ignored.
                            ImageTableSchema.getDatabase(ImageTableSchema.this).endTransaction();
                        } catch (Exception ignore) {
                        }
                    }
                }
            }
        });
    }

    /**
     * A filter of 0 returns every row; any other value keeps rows whose `columnStatus` matches it.
     * Returns an empty list, never null, when the database is closed or the query fails.
     */
    public List<DelayedRecord> queryRecords(int filter) {
        SelsaVex.SelsaVex &= 0xe;
        List<DelayedRecord> list = new ArrayList<DelayedRecord>();
        if (!ensureOpen()) return list;

        String selection = null;
        String[] selectionArgs = null;
        if (filter != 0) {
            selection = TextJoiner.concat(new StringBuilder(), columnStatus, "Tl4==");
            selectionArgs = new String[]{String.valueOf(filter)};
        }
        // The sort is `columnOrder` followed by a decoded suffix; the paged query uses the same
        // order so its pages line up with this full list.
        String orderBy = columnOrder + StringResolver.decode("UwUOXQo==");

        Cursor cursor = null;
        try {
            cursor = database.query(tableName, null, selection, selectionArgs, null, null, orderBy);
            // An empty cursor skips the loop and is closed in the finally block.
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    DelayedRecord item = cursorToRecord(cursor);
                    if (item != null) {
                        list.add(item);
                    }
                }
                // Closed here on the normal path; the `isClosed` check in finally then skips a
                // second close.
                cursor.close();
            }
        } catch (Exception e) {
            // On an error while reading, the rows already added stay in the returned list.
            Logger2.warn(StringResolver.decode("NyM=="), e.toString());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Same filter and order as `queryRecords`, but returns at most 20 rows starting at the given
     * offset.
     */
    public List<DelayedRecord> queryPage(int filter, int offset) {
        SelsaVex.SelsaVex &= 0xe;
        List<DelayedRecord> list = new ArrayList<DelayedRecord>();
        if (!ensureOpen()) return list;

        String selection = null;
        String[] selectionArgs = null;
        if (filter != 0) {
            selection = TextJoiner.concat(new StringBuilder(), columnStatus, "Tl4==");
            selectionArgs = new String[]{String.valueOf(filter)};
        }
        String orderBy = columnOrder + StringResolver.decode("UwUOXQo==");
        // Here the LIMIT is written as "offset,20", so with offset 40 the string is
        // "40,20".
        String limit = offset + "," + 20;

        Cursor cursor = null;
        try {
            // A page with fewer than 20 rows means no more rows followed in this order at the time
            // of the query.
            cursor = database.query(tableName, null, selection, selectionArgs, null, null, orderBy, limit);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    DelayedRecord item = cursorToRecord(cursor);
                    if (item != null) {
                        list.add(item);
                    }
                }
                cursor.close();
            }
        } catch (Exception e) {
            Logger2.warn(StringResolver.decode("NyM=="), e.toString());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Counts only rows whose `columnRank` matches 0, which `markProcessed` changes to 1, so
     * processed rows leave the count. When the filter is non-zero, the arguments are bound in
     * order: 0 for `columnRank`, then the filter for `columnStatus`.
     */
    public int countRecords(int filter) {
        SelsaVex.SelsaVex &= 0xe;
        if (!ensureOpen()) return 0;
        int count = 0;

        String selection;
        String[] selectionArgs;
        if (filter != 0) {
            selection = TextJoiner.concat(Logger4.builderOf(columnRank).append(StringResolver.decode("Tl5LTwcUQQ===")), columnStatus, "Tl4==");
            selectionArgs = new String[]{String.valueOf(0), String.valueOf(filter)};
        } else {
            selection = TextJoiner.decodeInto("Tl4==", Logger4.builderOf(columnRank));
            selectionArgs = new String[]{String.valueOf(0)};
        }

        Cursor cursor = null;
        try {
            cursor = database.query(tableName, null, selection, selectionArgs, null, null, null);
            // The count comes from the cursor's row count; if the query fails, `count` stays 0 and
            // the cursor is closed in finally.
            count = cursor.getCount();
        } catch (Exception e) {
            Logger2.warn(StringResolver.decode("NyM=="), e.toString());
        } finally {
            FileCache.closeQuietly(cursor);
        }
        return count;
    }

    /**
     * Drops the shared instance and its database reference without closing the database. Holders
     * of this object then get empty results, and the next `getInstance` call builds a new object.
     */
    public void release() {
        SelsaVex.SelsaVex &= 0xe;
        instance = null;
        database = null;
    }

    /**
     * Sets `columnRank` to 1 on rows whose `columnStatus` matches the id, which removes them from
     * `countRecords`. Returns the number of rows updated, or 0 when closed; unlike
     * `updateEnabled`, database errors are not caught.
     */
    public int markProcessed(int id) {
        SelsaVex.SelsaVex &= 0xe;
        if (!ensureOpen()) return 0;
        ContentValues values = new ContentValues();
        values.put(columnRank, 1);
        return database.update(tableName, values, TextJoiner.concat(new StringBuilder(), columnStatus, "Tl4=="), new String[]{String.valueOf(id)});
    }

    /**
     * Updates only rows whose `columnStatus` matches 3 and whose `columnType` matches the id. The
     * value is stored as given, so passing 2 stores 2, which `cursorToRecord` reads back as not
     * followed. Errors are printed and give 0.
     */
    public int updateEnabled(int id, int enabled) {
        SelsaVex.SelsaVex &= 0xe;
        if (!ensureOpen()) return 0;
        ContentValues values = new ContentValues();
        values.put(columnEnabled, enabled);
        int updated = 0;
        try {
            updated = database.update(
                    tableName,
                    values,
                    columnStatus + StringResolver.decode("Tl5LTwcUQQ===") + columnType + StringResolver.decode("Tl4=="),
                    new String[]{String.valueOf(3), String.valueOf(id)}
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
        return updated;
    }

    /**
     * Logs the computed delay under a decoded tag through `Logger4`.
     */
    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
    }

    /**
     * Static bridge so the anonymous `Runnable` in `insertAsync` can reach the private
     * `ensureOpen` of the given object.
     */
    public static boolean isReady(ImageTableSchema instance) {
        SelsaVex.SelsaVex &= 0xe;
        return instance.ensureOpen();
    }

    /**
     * Exposes the tag for the insert worker's debug log.
     */
    public static String getLogTag() {
        SelsaVex.SelsaVex &= 0xe;
        return logTag;
    }

    /**
     * Returns the object's current database reference, which is null after `release`; the insert
     * worker calls it again for each step.
     */
    public static SQLiteDatabase getDatabase(ImageTableSchema instance) {
        SelsaVex.SelsaVex &= 0xe;
        return instance.database;
    }
}
