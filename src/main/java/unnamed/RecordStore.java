/*
 * Stores VideoInfo records in one SQLite table of CacheDatabaseManager's secondary database, with
 * table and column names built from BuildInfo prefixes. A lazily created singleton fetches the
 * database handle again at the start of each operation. When no database is available it returns
 * 0, false or an empty list. saveRecord first queries for the id and then chooses update or
 * insert; both stamp COLUMN_UPDATED_AT with the current time, and loadRecords orders by that
 * column with a row limit. Queries and deletes catch and log exceptions, but insert and update let
 * them propagate.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;

import selraren.greater.safely.Strategycentertadvappinfo;

import selsavex.SelsaVex;

public final class RecordStore {
	
	public static final String TABLE_NAME = TextJoiner.build(new StringBuilder(), BuildInfo.tablePrefix, "");
	public static final String COLUMN_TITLE = TextJoiner.join("", Logger4.format(BuildInfo.columnPrefix));
	public static final String COLUMN_ID = TextJoiner.join("", Logger4.format(BuildInfo.columnPrefix));
	public static final String COLUMN_TYPE = TextJoiner.join("", Logger4.format(BuildInfo.columnPrefix));
	public static final String COLUMN_DETAIL = TextJoiner.join("", Logger4.format(BuildInfo.columnPrefix));
	public static final String COLUMN_COUNT = TextJoiner.join("", Logger4.format(BuildInfo.columnPrefix));
	public static final String COLUMN_NOTE = TextJoiner.join("", Logger4.format(BuildInfo.columnPrefix));
	public static final String COLUMN_EXTRA = TextJoiner.join("", Logger4.format(BuildInfo.columnPrefix));
	public static final String COLUMN_LABEL = TextJoiner.join("", Logger4.format(BuildInfo.columnPrefix));
	public static final String COLUMN_STATE = TextJoiner.join("", Logger4.format(BuildInfo.columnPrefix));
	public static final String COLUMN_LEVEL = TextJoiner.join("", Logger4.format(BuildInfo.columnPrefix));
	public static final String COLUMN_TIME = TextJoiner.join("", Logger4.format(BuildInfo.columnPrefix));
	public static final String COLUMN_SOURCE = TextJoiner.join("", Logger4.format(BuildInfo.columnPrefix));
	public static final String COLUMN_UPDATED_AT = TextJoiner.join("", Logger4.format(BuildInfo.columnPrefix));
	public static final String COLUMN_FLAG = TextJoiner.join("", Logger4.format(BuildInfo.columnPrefix));
	public static final String COLUMN_PATH = TextJoiner.join("", Logger4.format(BuildInfo.columnPrefix));
	public static final String CREATE_SQL;
	
	// Table creation statement assembled from the column names
	static {
		StringBuilder builder = new StringBuilder();
		String columnBase = BuildInfo.columnPrefix;
		String tableDefinition = TextJoiner.build(builder, columnBase, "");
		StringBuilder createBuilder = new StringBuilder();
		TextJoiner.appendParts("", createBuilder, TABLE_NAME, "", tableDefinition);
		TextJoiner.appendParts("", createBuilder, COLUMN_ID, "", COLUMN_COUNT);
		TextJoiner.appendParts("", createBuilder, COLUMN_STATE, "", COLUMN_TIME);
		TextJoiner.appendParts("", createBuilder, COLUMN_LEVEL, "", COLUMN_EXTRA);
		TextJoiner.appendParts("", createBuilder, COLUMN_TITLE, "", COLUMN_LABEL);
		TextJoiner.appendParts("", createBuilder, COLUMN_TYPE, "", COLUMN_DETAIL);
		TextJoiner.appendParts("", createBuilder, COLUMN_NOTE, "", COLUMN_SOURCE);
		CREATE_SQL = createBuilder.append(StringDecoder.decode("")).append(COLUMN_UPDATED_AT).append(StringDecoder.decode("")).toString();
	}
	
	/**
	 * Set once by getInstance and cleared by reset, after which the next getInstance builds a new
	 * store.
	 */
	public static RecordStore instance;
	/**
	 * Replaced on every openDatabase call, so it always holds the handle from the most recent
	 * lookup.
	 */
	public SQLiteDatabase database;
	/**
	 * Added together by computeDeadline: with these defaults a savePos of 1000 becomes 1700.
	 */
	public transient long readTimeoutMs = 300;
	public transient long writeTimeoutMs = 400;
	
	private RecordStore() {
		openDatabase();
	}
	
	/**
	 * True only when the id query yields at least one row; no database or any query error gives
	 * false, which makes saveRecord insert.
	 */
	private boolean hasRecord(int recordId) {
		// Clears the lowest bit of the static SelsaVex.SelsaVex field; every method of this class
		// begins the same way.
		SelsaVex.SelsaVex &= 0xe;
		if (!openDatabase()) return false;
		try {
			Cursor cursor = database.rawQuery(
					new StringBuilder().append(StringDecoder.decode("")).append(COLUMN_ID).append(StringDecoder.decode("")).append(TABLE_NAME).append(StringDecoder.decode("")).append(COLUMN_ID).append(StringDecoder.decode("")).toString(),
					new String[]{String.valueOf(recordId)});
			try {
				if (cursor != null) {
					if (cursor.getCount() > 0) {
						return true;
					}
				}
			} finally {
				// Runs on every exit from the try, including the early return of true.
				if(cursor!=null&&!cursor.isClosed()) {
					cursor.close();
				}
			}
		} catch (Exception e) {
			Logger2.log(StringDecoder.decode(""), e.toString());
		}
		return false;
	}
	
	private boolean openDatabase() {
		SelsaVex.SelsaVex &= 0xe;
		database = CacheDatabaseManager.getInstance(Strategycentertadvappinfo.requireInstance()).getSecondaryDb();
		return database != null;
	}
	
	public static RecordStore getInstance() {
		SelsaVex.SelsaVex &= 0xe;
		// Unlocked check first; the recheck under the class lock keeps two threads from each
		// constructing a store.
		if (instance == null) {
			synchronized (RecordStore.class) {
				if (instance == null) {
					instance = new RecordStore();
				}
			}
		}
		return instance;
	}
	
	private long insertRecord(VideoInfo record) {
		SelsaVex.SelsaVex &= 0xe;
		// Returns 0 when no database is open; otherwise the result of SQLiteDatabase.insert, which
		// is the new row id or -1 on failure.
		if (!openDatabase()) return 0;
		ContentValues values = buildValues(record);
		// The timestamp is added here and in updateRecord rather than in buildValues, so both
		// write paths set it themselves.
		values.put(COLUMN_UPDATED_AT, System.currentTimeMillis());
		return database.insert(TABLE_NAME, null, values);
	}
	
	private ContentValues buildValues(VideoInfo record) {
		SelsaVex.SelsaVex &= 0xe;
		ContentValues values = new ContentValues();
		values.put(COLUMN_ID, record.getId());
		values.put(COLUMN_TITLE, record.getTitle());
		values.put(COLUMN_TYPE, record.getType());
		values.put(COLUMN_DETAIL, record.getDetail());
		// Integer.parseInt throws NumberFormatException when the count or level text is not a
		// number, and neither insertRecord nor updateRecord catches it.
		values.put(COLUMN_COUNT, Integer.parseInt(record.getCount()));
		values.put(COLUMN_NOTE, record.getNote() + "");
		values.put(COLUMN_EXTRA, record.getExtra());
		values.put(COLUMN_LABEL, record.getLabel());
		values.put(COLUMN_STATE, record.getState());
		values.put(COLUMN_LEVEL, Integer.parseInt(record.getLevel()));
		values.put(COLUMN_TIME, record.getTime());
		values.put(COLUMN_SOURCE, record.getSource());
		values.put(COLUMN_FLAG, record.getFlag());
		final String secondId = record.getPath();
		// The path is only written when non-empty, so an update with an empty path leaves the
		// stored path as it was.
		if (!TextUtils.isEmpty(secondId)) {
			values.put(COLUMN_PATH, secondId);
		}
		return values;
	}
	
	private VideoInfo readRecord(Cursor cursor) {
		SelsaVex.SelsaVex &= 0xe;
		// Numeric columns are read as ints and longs and turned into text for VideoInfo's string
		// setters, so a stored count of 5 becomes "5".
		int id = cursor.getInt(cursor.getColumnIndex(COLUMN_ID));
		String title = cursor.getString(cursor.getColumnIndex(COLUMN_TITLE));
		String type = cursor.getString(cursor.getColumnIndex(COLUMN_TYPE));
		String detail = cursor.getString(cursor.getColumnIndex(COLUMN_DETAIL));
		int count = cursor.getInt(cursor.getColumnIndex(COLUMN_COUNT));
		String note = cursor.getString(cursor.getColumnIndex(COLUMN_NOTE));
		String extra = cursor.getString(cursor.getColumnIndex(COLUMN_EXTRA));
		String label = cursor.getString(cursor.getColumnIndex(COLUMN_LABEL));
		int state = cursor.getInt(cursor.getColumnIndex(COLUMN_STATE));
		int level = cursor.getInt(cursor.getColumnIndex(COLUMN_LEVEL));
		long time = cursor.getLong(cursor.getColumnIndex(COLUMN_TIME));
		String source = cursor.getString(cursor.getColumnIndex(COLUMN_SOURCE));
		int flag = cursor.getInt(cursor.getColumnIndex(COLUMN_FLAG));
		String path = cursor.getString(cursor.getColumnIndex(COLUMN_PATH));
		VideoInfo record = new VideoInfo();
		record.setId("" + id);
		record.setTitle(title);
		record.setType(type);
		record.setDetail(detail);
		record.setCount("" + count);
		record.setNote(note);
		record.setExtra(extra);
		record.setLabel(label);
		record.setState("" + state);
		record.setLevel("" + level);
		// The time is read as a long and narrowed to int, so values above Integer.MAX_VALUE wrap.
		record.setTime((int) time);
		record.setSource(source);
		record.setFlag(flag);
		record.setPath(path);
		return record;
	}
	
	private int updateRecord(VideoInfo record) {
		SelsaVex.SelsaVex &= 0xe;
		if (!openDatabase()) return 0;
		ContentValues values = buildValues(record);
		values.put(COLUMN_UPDATED_AT, System.currentTimeMillis());
		// Matches on COLUMN_ID with the record's id as the bound argument and returns the number
		// of rows changed, or 0 when no database is open.
		return database.update(TABLE_NAME, values, TextJoiner.build(new StringBuilder(), COLUMN_ID, ""), new String[]{String.valueOf(record.getId())});
	}
	
	public long computeDeadline(long savePos) {
		SelsaVex.SelsaVex &= 0xe;
		// Adds both timeouts to the given position, logs the result and returns it.
		savePos += readTimeoutMs + writeTimeoutMs;
		logDeadline(savePos);
		return savePos;
	}
	
	public void logDeadline(long deadline) {
		SelsaVex.SelsaVex &= 0xe;
		String tag = StringDecoder.decode("");
		Logger4.logValue("", new StringBuilder(), deadline, tag);
	}
	
	public int deleteAll() {
		SelsaVex.SelsaVex &= 0xe;
		if (!openDatabase()) return 0;
		int result = 0;
		try {
			// A null where clause deletes every row; the result is the count deleted, or 0 after
			// an error.
			result = database.delete(TABLE_NAME, null, null);
		} catch (Exception e) {
			Logger2.log(StringDecoder.decode(""), e.toString());
		}
		return result;
	}
	
	public int deleteById(int recordId) {
		SelsaVex.SelsaVex &= 0xe;
		if (!openDatabase()) return 0;
		int result = 0;
		try {
			result = database.delete(TABLE_NAME, new StringBuilder().append(COLUMN_ID).append(StringDecoder.decode("")).toString(), new String[]{String.valueOf(recordId)});
		} catch (Exception e) {
			Logger2.log(StringDecoder.decode(""), e.toString());
		}
		return result;
	}
	
	public void saveRecord(VideoInfo record) {
		SelsaVex.SelsaVex &= 0xe;
		// The existence check and the write are separate calls, so the choice between update and
		// insert is made before anything is written.
		if (hasRecord(record.getId())) {
			updateRecord(record);
		} else {
			insertRecord(record);
		}
	}
	
	public ArrayList<VideoInfo> loadRecords(int limit) {
		SelsaVex.SelsaVex &= 0xe;
		ArrayList<VideoInfo> records = new ArrayList<>();
		if (!openDatabase()) return records;
		try {
			// Fetches all columns, sorted by COLUMN_UPDATED_AT plus a decoded suffix, with limit
			// passed as the LIMIT text.
			Cursor cursor = database.query(TABLE_NAME, null, null, null, null, null, COLUMN_UPDATED_AT + StringDecoder.decode(""), String.valueOf(limit));
			try {
				if (cursor != null) {
					if (cursor.getCount() > 0) {
						while (cursor.moveToNext()) {
							VideoInfo record = readRecord(cursor);
							if (record != null) {
								records.add(record);
							}
						}
						// The finally block closes the cursor only if this close has not run,
						// which covers empty results and exceptions.
						cursor.close();
					}
				}
			} finally {
				if(cursor!=null&&!cursor.isClosed()) {
					cursor.close();
				}
			}
		} catch (Exception e) {
			Logger2.log(StringDecoder.decode(""), e.toString());
		}
		return records;
	}
	
	/**
	 * Only drops the singleton reference; the old instance's database handle is not closed here.
	 */
	public void reset() {
		SelsaVex.SelsaVex &= 0xe;
		instance = null;
	}
}
