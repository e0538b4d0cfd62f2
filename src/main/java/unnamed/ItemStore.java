/*
 * Lazily created singleton that stores SongItem rows in one SQLite table of CacheDatabaseManager's
 * primary database. The table and column names are built once in the static block from BuildInfo
 * prefixes and StringResolver fragments. Every delete, query and insert uses those same static
 * strings. insertItem converts an item through toContentValues, removeItem deletes by id, and
 * loadItems reads every row back into SongItem objects. clearInstance drops the cached singleton,
 * so the next getInstance builds a new store.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import selraren.greater.safely.MainApplication;

import selsavex.SelsaVex;

public final class ItemStore {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed store to
     * other threads.
     */
    public static volatile ItemStore instance;
    public static final String tableName = CommonUtils.appendStringAndDecoded(new StringBuilder(), BuildInfo.tablePrefix, "GBUdcQQFEkcR=");
    public static final String idColumn;
    public static final String nameColumn;
    public static final String valueColumn;
    public static final String typeColumn;
    public static final String dateColumn;
    public static final String flagColumn;
    public static final String extraColumn;
    public final SQLiteDatabase database;
    public transient long shortDelay;
    public transient long longDelay;

    static {
        StringBuilder sb = new StringBuilder();
        String prefix = BuildInfo.columnPrefix;
        idColumn = CommonUtils.appendStringAndDecoded(sb, prefix, "HhQYRwovCEo==");
        nameColumn = CommonUtils.appendDecoded("AwAfRjYdER0==", Logger4.newBuilder(prefix));
        valueColumn = CommonUtils.appendDecoded("AwAfRjYcGFwbFw===", Logger4.newBuilder(prefix));
        typeColumn = CommonUtils.appendDecoded("BwgfQgw==", Logger4.newBuilder(prefix));
        dateColumn = CommonUtils.appendDecoded("EhMfRxoE=", Logger4.newBuilder(prefix));
        flagColumn = CommonUtils.appendDecoded("FxQZTx0ZDkA==", Logger4.newBuilder(prefix));

        StringBuilder extraBuilder = new StringBuilder();
        // extraColumn joins the table name and all six column names with further resolved
        // fragments into one string.
        CommonUtils.appendDecodedPairs("MDMubz01QXozNjU2QSJoST4uelIxIToyP31J=", extraBuilder, tableName, "Ww===", idColumn);
        CommonUtils.appendDecodedPairs("Uygleiw3JHxSJCs6LCp8MFAqaytY=", extraBuilder, nameColumn, "UzUudj1c=", valueColumn);
        CommonUtils.appendDecodedPairs("UzUudj1c=", extraBuilder, typeColumn, "UzUudj1QTQ===", dateColumn);
        extraColumn = extraBuilder.append(StringResolver.decode("UzUudj1c=")).append(flagColumn)
                .append(StringResolver.decode("Uygleiw3JHw==")).append(StringResolver.decode("Wg==="))
                .toString();
    }

    private ItemStore() {
        StringResolver.decode("OBUdYxwDCE02FjEWDRtLGw===");
        // The database handle is fetched once here and reused by every later operation on this
        // instance.
        database = CacheDatabaseManager.getInstance(MainApplication.requireInstance()).getPrimaryDb();
        shortDelay = 300L;
        longDelay = 400L;
    }

    public static ItemStore getInstance() {
        SelsaVex.SelsaVex &= 0xe;
        // The first read skips the lock in the common case. The second read under the lock stops
        // two threads that both saw null from each building a store.
        ItemStore result = instance;
        if (result == null) {
            synchronized (ItemStore.class) {
                result = instance;
                if (result == null) {
                    result = new ItemStore();
                    instance = result;
                }
            }
        }
        return result;
    }

    public long addDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        // With the defaults, addDelay(50) returns 400 + 300 + 50 = 750.
        long total = longDelay + shortDelay + delay;

        logDelay(total);

        return total;

    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringResolver.decode("OiY+bycx=");
        Logger4.formatValue("IyAsayQRE0VP=", new StringBuilder(), delay, suffix);
    }

    public void removeItem(SongItem item) {
        SelsaVex.SelsaVex &= 0xe;

        // The where clause is built from idColumn, and the id is passed as a bound argument rather
        // than joined into the SQL.
        String formatted = StringFormatter.format(StringResolver.decode("VhJWEQ==="), idColumn);

        String id = String.valueOf(item.getId());

        String[] args = {id};


        database.delete(tableName, formatted, args);


    }

    public List<SongItem> loadItems() {
        SelsaVex.SelsaVex &= 0xe;
        ArrayList<SongItem> list = new ArrayList<SongItem>();

        // All-null arguments select every column of every row, in no guaranteed order.
        Cursor cursor = database.query(tableName, null, null, null, null, null, null);

        if (cursor != null) {

            try {

                while (cursor.moveToNext()) {
                    SongItem item = new SongItem();
                    // getColumnIndexOrThrow throws if a column is missing. The catch then prints
                    // the trace and the method returns the items read so far, and finally always
                    // closes the cursor.
                    item.setName(cursor.getString(cursor.getColumnIndexOrThrow(nameColumn)));
                    item.setType(cursor.getString(cursor.getColumnIndexOrThrow(typeColumn)));
                    item.setDate(cursor.getString(cursor.getColumnIndexOrThrow(dateColumn)));
                    item.setValue(cursor.getString(cursor.getColumnIndexOrThrow(valueColumn)));
                    // The id is read as a long and narrowed to int, so a stored value outside int
                    // range wraps.
                    item.setId((int) cursor.getLong(cursor.getColumnIndexOrThrow(idColumn)));
                    item.setFlag(cursor.getInt(cursor.getColumnIndexOrThrow(flagColumn)));
                    list.add(item);
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return list;
    }

    public ContentValues toContentValues(SongItem item) {
        SelsaVex.SelsaVex &= 0xe;

        ContentValues cv = new ContentValues();
        Integer id = item.getId();
        cv.put(idColumn, id);
        cv.put(nameColumn, item.getName());
        cv.put(valueColumn, item.getValue());
        cv.put(typeColumn, item.getType());
        cv.put(dateColumn, item.getDate());
        Integer flag = item.getFlag();
        cv.put(flagColumn, flag);
        return cv;

    }

    public void insertItem(SongItem item) {
        SelsaVex.SelsaVex &= 0xe;
        ContentValues contentValues = toContentValues(item);

        // CONFLICT_REPLACE deletes any existing row that violates a uniqueness constraint before
        // inserting, so a repeated key overwrites rather than fails.
        database.insertWithOnConflict(tableName, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void clearInstance() {
        SelsaVex.SelsaVex &= 0xe;
        instance = null;
    }
}
