/*
 * Owns two SQLite databases for the app and hands them out through one lazily created,
 * process-wide manager. getPrimaryDb opens a database with a fixed file name, and getSecondaryDb
 * opens one whose name embeds the user id read from Strategycentertadvappinfo. Both getters build
 * their helper at version 36, so SQLiteOpenHelper runs the inner helpers' onCreate or onUpgrade on
 * first open. The upgrade paths add tables and columns step by step, using columnHasValue as the
 * guard before each change. Teardown goes the other way: closeAll releases the stores tied to each
 * database, closes it, and drops the singleton so the next getInstance builds a new manager.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import selraren.greater.safely.Strategycentertadvappinfo;

import selsavex.SelsaVex;

/**
 * Class which manages two SQLiteDatabase - primary and secondary.
 */
public final class CacheDatabaseManager {

	/**
	 * Declared volatile so the double-checked locking in getInstance publishes a fully built
	 * manager; resetInstance sets it back to null.
	 */
	public static volatile CacheDatabaseManager instance;

	/**
	 * Holds the application context rather than the caller's context; it is passed to every helper
	 * and to the store singletons released on teardown.
	 */
	public Context appContext;
	/**
	 * Set only by openPrimaryDb and openSecondaryDb; the close methods null the database handles
	 * but leave these helper references in place.
	 */
	public PrimaryDbHelper primaryHelper;
	public SecondaryDbHelper secondaryHelper;

	/**
	 * Null until getSecondaryDb opens it, and it stays null when the user id is 0; getSecondaryDb
	 * tests only for null, not for isOpen as getPrimaryDb does.
	 */
	public SQLiteDatabase secondaryDb;

	/**
	 * Reopened by getPrimaryDb whenever it is null or no longer open.
	 */
	public SQLiteDatabase primaryDb;

	/**
	 * Fixed file name for the primary database: Constants.databasePrefix followed by a literal
	 * suffix, computed once when the class initialises.
	 */
	public static final String primaryDbName = TextUtil.concat(new StringBuilder(), Constants.databasePrefix, "BBEfV0cUAw===");
	/**
	 * Tag for the log lines written by the manager; both helpers reach it through getLogTag.
	 */
	public static final String logTag = StringResolver.decode("NwMmTwcRBksA=");

	public static String getLogTag() {

		SelsaVex.SelsaVex &= 0xe;
		return logTag;
	}

	/**
	 * Added together by adjustDelay; with the defaults 300 and 400, every call adds 700.
	 */
	public transient long shortDelay = 300L, longDelay = 400L;

	/** Privatized constructor. */
	private CacheDatabaseManager(final Context context) {

		super();
		appContext = context.getApplicationContext();
		new DatabaseContextWrapper(context.getApplicationContext());
		// Both handles and helpers start null, so nothing is opened until a getter is called.
		secondaryDb = null;
		primaryDb = null;
		primaryHelper = null;
		secondaryHelper = null;
	}

	/** Releases both databases and resets the instance. */
	public void closeAll() {

		SelsaVex.SelsaVex &= 0xe;
		// Primary first, then secondary, then the static reference is dropped; a caller still
		// holding this object can call the getters again, and they would reopen the databases on
		// it.
		this.releasePrimary();
		this.releaseSecondary();
		resetInstance();
	}

	/**
	 * Releases the stores tied to the primary database.
	 */
	private void clearPrimaryCaches() {

		final Context ctx = appContext;
		SelsaVex.SelsaVex &= 0xe;
		// All four releases share one try, so an exception from any of them skips the ones after
		// it and is dropped silently.
		try {
			InfoDatabase.getInstance(ctx).release();
			SessionTableSchema.getInstance(ctx).release();
			ResourceCacheManager.getInstance().release();
			ItemStore.getInstance().clearInstance();
		}
		catch (Exception ignore) {

		}
	}

	/** Closes current primary instance. */
	private void closePrimaryDb() {

		SelsaVex.SelsaVex &= 0xe;
		// A no-op when nothing is open. If close() throws, the helper close is skipped and the
		// error is logged; the finally block still nulls the handle, so the next getPrimaryDb
		// opens a fresh one.
		if (primaryDb != null) {
			try {
				primaryDb.close();
				primaryDb = null;
				primaryHelper.close();
			}
			catch (Exception e) {
				Logger2.error(logTag, StringResolver.decode("NhkISxkECEEcVA4bBAUOChwOXRsaHlMFCQ==="));
				e.printStackTrace();
			}
			finally {
				primaryDb = null;
			}
		}
	}

	/** Closes current secondary instance. */
	public void closeSecondaryDb() {

		SelsaVex.SelsaVex &= 0xe;
		// Same sequence as closePrimaryDb, with a debug line logged first; it is public, so a
		// caller can close the handle without releasing the secondary stores.
		if (secondaryDb != null) {
			Logger2.debug(logTag, StringResolver.decode("EA0EXQxQDUEVHRcWBUtKC14=="));
			try {
				secondaryDb.close();
				secondaryDb = null;
				secondaryHelper.close();
			}
			catch (Exception e) {
				Logger2.error(logTag, StringResolver.decode("NhkISxkECEEcVA4bBAUOChwOXRsaHlMsMg4NEg==="));
				e.printStackTrace();
			}
			finally {
				secondaryDb = null;
			}
		}
	}

	/**
	 * Checks whether a column holds a given value.
	 * 
	 * @param db
	 *             database instance to use
	 * @param table
	 *             table name
	 * @param expected
	 *             expected value in the column
	 * @return true if a row holds the expected value
	 */
	public boolean columnHasValue(
			final SQLiteDatabase db, final String table, final String expected
	) {

		SelsaVex.SelsaVex &= 0xe;
		boolean retVal = false;
		Cursor cursor = null;

		try {
			// The query is built from a fixed prefix, the table name concatenated as is, and a
			// fixed suffix; the callers here pass only constant names from the schema classes.
			cursor = db.rawQuery(StringResolver.decode("IzMqaSQxQVoTFhUWPgJADx9J=") + table + StringResolver.decode("Wg==="), null);
			if (cursor != null) {
				// Scans rows until the first match. The column is looked up by name on each row,
				// and a negative index, meaning the cursor has no such column, just skips that
				// row.
				while (cursor.moveToNext()) {
					final int idx = cursor.getColumnIndex(StringResolver.decode("HQAGSw==="));
					if (idx >= 0) {
						// equals is called on expected, so a null expected throws inside the try,
						// is caught, and yields false; a null cell never matches.
						if (expected.equals(cursor.getString(idx))) {
							retVal = true;
							break;
						}
					}
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			// The cursor is closed on every path, including after the early break.
			if (cursor != null) {
				cursor.close();
			}
		}

		return retVal;
	}

	/**
	 * Releases the stores tied to the secondary database.
	 */
	private void clearSecondaryCaches() {

		final Context ctx = appContext;
		SelsaVex.SelsaVex &= 0xe;
		// One shared try, as in clearPrimaryCaches: the first exception stops the remaining
		// releases and is swallowed.
		try {
			RecordStore2.getInstance(ctx).clearInstance();
			ImageTableSchema.getInstance(ctx).release();
			CacheManagerA.getInstance(ctx).release();
			RecordStore.getInstance().reset();
		}
		catch (Exception ignore) {

		}
	}

	/** For the instance, sets the field to null. */
	public void resetInstance() {

		SelsaVex.SelsaVex &= 0xe;
		// Only the static reference is cleared and no database is touched here, which is why
		// closeAll releases both databases before calling this.
		instance = null;
	}

	/** Releases the primary caches and closes the primary instance if open. */
	private void releasePrimary() {

		SelsaVex.SelsaVex &= 0xe;
		// Guarded by the handle, so when the primary database was never opened, or was already
		// closed through this path, its stores are not released either. The stores go first, while
		// the database is still open, and then the handle is closed.
		if (primaryDb != null) {
			clearPrimaryCaches();
			closePrimaryDb();
		}
	}

	/**
	 * Secondary counterpart of releasePrimary, public so callers can drop the secondary database
	 * alone while the primary stays open; the next getSecondaryDb then reads the user id again and
	 * reopens it.
	 */
	public void releaseSecondary() {

		SelsaVex.SelsaVex &= 0xe;
		if (secondaryDb != null) {
			clearSecondaryCaches();
			closeSecondaryDb();
		}
	}

	/** Provide an instance of this class. */
	public static CacheDatabaseManager getInstance(final Context context) {

		SelsaVex.SelsaVex &= 0xe;
		// Double-checked locking on the class object: the unlocked read keeps later calls cheap,
		// and the second read inside the lock stops two threads that both saw null from building
		// two managers. The first caller's context is the one kept; later arguments are ignored
		// while an instance exists.
		if (instance == null) {
			synchronized (CacheDatabaseManager.class) {
				if (instance == null) {
					instance = new CacheDatabaseManager(context);
				}
			}
		}
		return instance;
	}

	public long adjustDelay(long delay) {

		SelsaVex.SelsaVex &= 0xe;
		// Example: adjustDelay(1000) with the default fields logs and returns 1700; very large
		// inputs wrap around, as long arithmetic does.
		delay += shortDelay + longDelay;
		logDelay(delay);

		return delay;
	}

	public void logDelay(final long delay) {

		SelsaVex.SelsaVex &= 0xe;
		// Hands the value and two fixed strings to Logger4.appendAndLog, together with a fresh
		// StringBuilder; nothing is returned.
		Logger4.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), delay, StringResolver.decode("OiY+bycx="));
	}

	/** Allows to access primary instance. */
	public SQLiteDatabase getPrimaryDb() {

		SelsaVex.SelsaVex &= 0xe;
		// Rechecked inside a lock on this manager, the same monitor getSecondaryDb uses, so
		// opening one database waits for the other. A handle closed elsewhere (isOpen false) is
		// replaced by a new helper and handle.
		if ((primaryDb == null) || (! primaryDb.isOpen())) {
			synchronized (this) {
				if ((primaryDb == null) || (! primaryDb.isOpen())) {
					openPrimaryDb();
				}
			}
		}
		return primaryDb;
	}

	/** Allows to access secondary instance. */
	public SQLiteDatabase getSecondaryDb() {

		SelsaVex.SelsaVex &= 0xe;
		// The user id is read only when the handle is null. The method returns null if
		// openSecondaryDb turned down user id 0, and the next call tries again.
		if (secondaryDb == null) {
			synchronized (this) {
				if (secondaryDb == null) {
					// requireInstance is called while holding the lock, so other getters on this
					// manager wait for it to return.
					final int userId = Strategycentertadvappinfo.requireInstance().getUserId();
					openSecondaryDb(userId);
				}
			}
		}

		return secondaryDb;
	}

	/**
	 * Opens the secondary database for the given user id, unless the id is 0.
	 *
	 * @param userId
	 *             id the database name is built from
	 */
	private void openSecondaryDb(final int userId) {

		SelsaVex.SelsaVex &= 0xe;
		// Logs the id before the zero check, so rejected ids appear in the log too.
		Logger2.info(logTag, StringResolver.decode("HBEOQEkcDkkbGhwXQQ9MRVAURxZU=") + userId);

		// Id 0 only logs an error and leaves the handle null, and no database file is created.
		// Negative ids pass this check and put a minus sign into the file name.
		if (userId == 0) {
			Logger2.error(
					logTag, StringResolver.decode("BggPDgADQR5eVBoSD0tABgRBQQIRF1MNBEkAHgRKUhAYBwAJTxoVTw===")
			);
		}
		else {
			// The name is the shared prefix, the id in decimal, and a fixed suffix; for id 42, the
			// characters 42 sit between them, so the name changes with the id.
			final String databaseName = Constants.databasePrefix + userId + StringResolver.decode("XQUJ=");
			Logger2.info(
					logTag, StringResolver.decode("NyA/bysxMmstOjg+JFY==") + databaseName + StringResolver.decode("XyUqeigyIH03Ky82MzhnJj5c=") +
							"36"
			);
			// Checked again so that a handle already present is never replaced by a second helper.
			if (secondaryDb == null) {
				secondaryHelper = new SecondaryDbHelper(appContext, databaseName, null, 36);
				// getWritableDatabase runs onCreate for a new file, or onUpgrade from the stored
				// version, before returning, so the field is still null while those callbacks run.
				// The logged literal "36" repeats the version passed to the helper and has to
				// change with it.
				secondaryDb = secondaryHelper.getWritableDatabase();
			}
		}

	}

	/** Opens the primary database. */
	private void openPrimaryDb() {

		SelsaVex.SelsaVex &= 0xe;
		// Reached only through getPrimaryDb, when the handle is null or closed; the file name is
		// the same every time.
		final String databaseName = primaryDbName;
		Logger2.info(
				logTag, StringResolver.decode("NyA/bysxMmstOjg+JFY==") + databaseName + StringResolver.decode("XyUqeigyIH03Ky82MzhnJj5c=") +
						"36"
		);

		// 36 is also the newVersion that PrimaryDbHelper.onCreate passes to onUpgrade and the
		// threshold of its last step, so raising it needs a new step there and matching changes to
		// those literals and to the logged "36".
		primaryHelper = new PrimaryDbHelper(appContext, databaseName, null, 36);
		primaryDb = primaryHelper.getWritableDatabase();
	}

	/**
	 * Non-static inner class, so its upgrade steps can call columnHasValue on the owning manager;
	 * it creates and migrates the primary database's tables.
	 */
	public final class PrimaryDbHelper extends SQLiteOpenHelper {

		/**
		 * Own copies of the delay fields; adjustDelay and logDelay here behave exactly like the
		 * manager's, adding 700 with the defaults.
		 */
		public transient long shortDelay = 300L, longDelay = 400L;

		public PrimaryDbHelper(
				final Context context,
				final String name,
				final SQLiteDatabase.CursorFactory factory,
				final int version
		) {

			super(context, name, factory, version);
		}

		public long adjustDelay(long delay) {

			SelsaVex.SelsaVex &= 0xe;
			delay += shortDelay + longDelay;
			logDelay(delay);

			return delay;
		}

		public void logDelay(final long delay) {

			SelsaVex.SelsaVex &= 0xe;
			Logger4.appendAndLog(
					"IyAsayQRE0VP=", new StringBuilder(), delay,
					StringResolver.decode("OiY+bycx=")
			);
		}

		@Override
		public void onCreate(final SQLiteDatabase db) {

			SelsaVex.SelsaVex &= 0xe;
			// A new file gets the base table, then replays the whole migration from version 5.
			// Since the first step tests oldVersion <= 5, every step runs, and a fresh database
			// ends with the same schema as an upgraded one.
			db.execSQL(InfoDatabase.createTableSql);
			this.onUpgrade(db, 5, 36);
		}

		@Override
		public void onDowngrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {

			SelsaVex.SelsaVex &= 0xe;
			/* no downgrade. */
		}

		@Override
		public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {

			// Steps are independent if blocks, not else-if, and run in ascending order, so every
			// step above the stored version runs. Example: a file at version 16 runs the steps for
			// <17, <19, <26, <27, <32 and <36, and skips <=5, <12 and <15. Each guard queries the
			// db argument, not primaryDb, which is still null during getWritableDatabase.
			SelsaVex.SelsaVex &= 0xe;
			Logger2.info(
					getLogTag(), StringResolver.decode("AxQJQgATQUEcIQkUEwpKDFBBQR4QWQ===") + oldVersion +
							StringResolver.decode("U01LQAwHQQ===") + newVersion
			);

			// The test <= 5 includes 5, the version onCreate passes, so new files also get the
			// session table here.
			if (oldVersion <= 5) {
				db.execSQL(SessionTableSchema.createTableSql);

				// Every guarded step follows one pattern: TextUtil.appendAll writes two fixed
				// literals with the table and column names into a fresh builder, and the builder
				// and db go to Logger4.appendAndExecute. The steps differ only in the column
				// constant and the leading literal.
				if (! columnHasValue(db, InfoDatabase.tableName, InfoDatabase.firstColumnV5)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder,
							InfoDatabase.tableName, "UyAvakkzLmInOTdT=", InfoDatabase.firstColumnV5
					);
					Logger4.appendAndExecute("Uygleiw3JHw==", builder, db);
				}
				if (! columnHasValue(db, InfoDatabase.tableName, InfoDatabase.secondColumnV5)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder,
							InfoDatabase.tableName, "UyAvakkzLmInOTdT=", InfoDatabase.secondColumnV5
					);
					Logger4.appendAndExecute("UzcqfCo4IHw==", builder, db);
				}
			}

			// Creates ResourceCacheManager's table for files below version 12, new files included.
			if (oldVersion < 12) {
				db.execSQL(ResourceCacheManager.createTableSql);
			}

			if (oldVersion < 15) {
				// ItemStore.extraColumn runs without a columnHasValue guard, unlike the columns
				// after it, so it executes once for every file upgraded from below 15.
				db.execSQL(ItemStore.extraColumn);
				if (! columnHasValue(db, InfoDatabase.tableName, InfoDatabase.firstColumnV15)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder,
							InfoDatabase.tableName, "UyAvakkzLmInOTdT=", InfoDatabase.firstColumnV15
					);
					Logger4.appendAndExecute("UzcqfCo4IHw==", builder, db);
				}
				if (! columnHasValue(db, InfoDatabase.tableName, InfoDatabase.secondColumnV15)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder,
							InfoDatabase.tableName, "UyAvakkzLmInOTdT=", InfoDatabase.secondColumnV15
					);
					Logger4.appendAndExecute("UzcqfCo4IHw==", builder, db);
				}
			}

			// Version 17 brings seven InfoDatabase steps, each skipped when columnHasValue returns
			// true for its constant.
			if (oldVersion < 17) {
				if (! columnHasValue(db, InfoDatabase.tableName, InfoDatabase.firstColumnV17)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder,
							InfoDatabase.tableName, "UyAvakkzLmInOTdT=", InfoDatabase.firstColumnV17
					);
					Logger4.appendAndExecute("UzcqfCo4IHw==", builder, db);
				}
				if (! columnHasValue(db, InfoDatabase.tableName, InfoDatabase.secondColumnV17)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder,
							InfoDatabase.tableName, "UyAvakkzLmInOTdT=", InfoDatabase.secondColumnV17
					);
					Logger4.appendAndExecute("UzUudj0==", builder, db);
				}
				if (! columnHasValue(db, InfoDatabase.tableName, InfoDatabase.thirdColumnV17)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder,
							InfoDatabase.tableName, "UyAvakkzLmInOTdT=", InfoDatabase.thirdColumnV17
					);
					Logger4.appendAndExecute("UzUudj0==", builder, db);
				}
				if (! columnHasValue(db, InfoDatabase.tableName, InfoDatabase.fourthColumnV17)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder,
							InfoDatabase.tableName, "UyAvakkzLmInOTdT=", InfoDatabase.fourthColumnV17
					);
					Logger4.appendAndExecute("UzcqfCo4IHw==", builder, db);
				}
				if (! columnHasValue(db, InfoDatabase.tableName, InfoDatabase.fifthColumnV17)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder,
							InfoDatabase.tableName, "UyAvakkzLmInOTdT=", InfoDatabase.fifthColumnV17
					);
					Logger4.appendAndExecute("UzcqfCo4IHw==", builder, db);
				}
				if (! columnHasValue(db, InfoDatabase.tableName, InfoDatabase.sixthColumnV17)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder,
							InfoDatabase.tableName, "UyAvakkzLmInOTdT=", InfoDatabase.sixthColumnV17
					);
					Logger4.appendAndExecute("UzcqfCo4IHw==", builder, db);
				}
				if (! columnHasValue(db, InfoDatabase.tableName, InfoDatabase.seventhColumnV17)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder,
							InfoDatabase.tableName, "UyAvakkzLmInOTdT=", InfoDatabase.seventhColumnV17
					);
					Logger4.appendAndExecute("UzcqfCo4IHw==", builder, db);
				}
			}

			// Eighteen guarded additions to the InfoDatabase table for files below 19, applied in
			// the order written.
			if (oldVersion < 19) {

				if (! columnHasValue(db, InfoDatabase.tableName, InfoDatabase.firstColumnV19)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder,
							InfoDatabase.tableName, "UyAvakkzLmInOTdT=", InfoDatabase.firstColumnV19
					);
					Logger4.appendAndExecute("UzcqfCo4IHw==", builder, db);
				}

				if (! columnHasValue(db, InfoDatabase.tableName, InfoDatabase.secondColumnV19)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder,
							InfoDatabase.tableName, "UyAvakkzLmInOTdT=", InfoDatabase.secondColumnV19
					);
					Logger4.appendAndExecute("UzcqfCo4IHw==", builder, db);
				}

				if (! columnHasValue(db, InfoDatabase.tableName, InfoDatabase.thirdColumnV19)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder,
							InfoDatabase.tableName, "UyAvakkzLmInOTdT=", InfoDatabase.thirdColumnV19
					);
					Logger4.appendAndExecute("UzcqfCo4IHw==", builder, db);
				}

				if (! columnHasValue(db, InfoDatabase.tableName, InfoDatabase.fourthColumnV19)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder,
							InfoDatabase.tableName, "UyAvakkzLmInOTdT=", InfoDatabase.fourthColumnV19
					);
					Logger4.appendAndExecute("UzcqfCo4IHw==", builder, db);
				}

				if (! columnHasValue(db, InfoDatabase.tableName, InfoDatabase.fifthColumnV19)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder,
							InfoDatabase.tableName, "UyAvakkzLmInOTdT=", InfoDatabase.fifthColumnV19
					);
					Logger4.appendAndExecute("UzcqfCo4IHw==", builder, db);
				}

				if (! columnHasValue(db, InfoDatabase.tableName, InfoDatabase.sixthColumnV19)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder,
							InfoDatabase.tableName, "UyAvakkzLmInOTdT=", InfoDatabase.sixthColumnV19
					);
					Logger4.appendAndExecute("UzcqfCo4IHw==", builder, db);
				}

				if (! columnHasValue(db, InfoDatabase.tableName, InfoDatabase.seventhColumnV19)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder,
							InfoDatabase.tableName, "UyAvakkzLmInOTdT=", InfoDatabase.seventhColumnV19
					);
					Logger4.appendAndExecute("UzcqfCo4IHw==", builder, db);
				}

				if (! columnHasValue(db, InfoDatabase.tableName, InfoDatabase.eighthColumnV19)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder,
							InfoDatabase.tableName, "UyAvakkzLmInOTdT=", InfoDatabase.eighthColumnV19
					);
					Logger4.appendAndExecute("UzcqfCo4IHw==", builder, db);
				}

				if (! columnHasValue(db, InfoDatabase.tableName, InfoDatabase.ninthColumnV19)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder,
							InfoDatabase.tableName, "UyAvakkzLmInOTdT=", InfoDatabase.ninthColumnV19
					);
					Logger4.appendAndExecute("UzcqfCo4IHw==", builder, db);
				}

				if (! columnHasValue(db, InfoDatabase.tableName, InfoDatabase.tenthColumnV19)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder,
							InfoDatabase.tableName, "UyAvakkzLmInOTdT=", InfoDatabase.tenthColumnV19
					);
					Logger4.appendAndExecute("UzcqfCo4IHw==", builder, db);
				}

				if (! columnHasValue(db, InfoDatabase.tableName, InfoDatabase.eleventhColumnV19)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder,
							InfoDatabase.tableName, "UyAvakkzLmInOTdT=", InfoDatabase.eleventhColumnV19
					);
					Logger4.appendAndExecute("UzcqfCo4IHw==", builder, db);
				}

				if (! columnHasValue(db, InfoDatabase.tableName, InfoDatabase.twelfthColumnV19)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder,
							InfoDatabase.tableName, "UyAvakkzLmInOTdT=", InfoDatabase.twelfthColumnV19
					);
					Logger4.appendAndExecute("UzcqfCo4IHw==", builder, db);
				}

				if (! columnHasValue(db, InfoDatabase.tableName, InfoDatabase.thirteenthColumnV19)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder,
							InfoDatabase.tableName, "UyAvakkzLmInOTdT=", InfoDatabase.thirteenthColumnV19
					);
					Logger4.appendAndExecute("UzcqfCo4IHw==", builder, db);
				}

				if (! columnHasValue(db, InfoDatabase.tableName, InfoDatabase.fourteenthColumnV19)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder,
							InfoDatabase.tableName, "UyAvakkzLmInOTdT=", InfoDatabase.fourteenthColumnV19
					);
					Logger4.appendAndExecute("Uygleiw3JHw==", builder, db);
				}

				if (! columnHasValue(db, InfoDatabase.tableName, InfoDatabase.fifteenthColumnV19)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder,
							InfoDatabase.tableName, "UyAvakkzLmInOTdT=", InfoDatabase.fifteenthColumnV19
					);
					Logger4.appendAndExecute("Uygleiw3JHw==", builder, db);
				}

				if (! columnHasValue(db, InfoDatabase.tableName, InfoDatabase.sixteenthColumnV19)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder,
							InfoDatabase.tableName, "UyAvakkzLmInOTdT=", InfoDatabase.sixteenthColumnV19
					);
					Logger4.appendAndExecute("UzcqfCo4IHw==", builder, db);
				}

				if (! columnHasValue(db, InfoDatabase.tableName, InfoDatabase.seventeenthColumnV19)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder,
							InfoDatabase.tableName, "UyAvakkzLmInOTdT=", InfoDatabase.seventeenthColumnV19
					);
					Logger4.appendAndExecute("UzcqfCo4IHw==", builder, db);
				}

				if (! columnHasValue(db, InfoDatabase.tableName, InfoDatabase.eighteenthColumnV19)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder,
							InfoDatabase.tableName, "UyAvakkzLmInOTdT=", InfoDatabase.eighteenthColumnV19
					);
					Logger4.appendAndExecute("Uygleiw3JHw==", builder, db);
				}
			}

			// Seven more guarded InfoDatabase steps for files below 26.
			if (oldVersion < 26) {

				if (! columnHasValue(db, InfoDatabase.tableName, InfoDatabase.firstColumnV26)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder,
							InfoDatabase.tableName, "UyAvakkzLmInOTdT=", InfoDatabase.firstColumnV26
					);
					Logger4.appendAndExecute("UzcqfCo4IHw==", builder, db);
				}

				if (! columnHasValue(db, InfoDatabase.tableName, InfoDatabase.secondColumnV26)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder,
							InfoDatabase.tableName, "UyAvakkzLmInOTdT=", InfoDatabase.secondColumnV26
					);
					Logger4.appendAndExecute("Uygleiw3JHw==", builder, db);
				}

				if (! columnHasValue(db, InfoDatabase.tableName, InfoDatabase.thirdColumnV26)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder,
							InfoDatabase.tableName, "UyAvakkzLmInOTdT=", InfoDatabase.thirdColumnV26
					);
					Logger4.appendAndExecute("Uygleiw3JHw==", builder, db);
				}

				if (! columnHasValue(db, InfoDatabase.tableName, InfoDatabase.fourthColumnV26)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder,
							InfoDatabase.tableName, "UyAvakkzLmInOTdT=", InfoDatabase.fourthColumnV26
					);
					Logger4.appendAndExecute("Uygleiw3JHw==", builder, db);
				}

				if (! columnHasValue(db, InfoDatabase.tableName, InfoDatabase.fifthColumnV26)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder,
							InfoDatabase.tableName, "UyAvakkzLmInOTdT=", InfoDatabase.fifthColumnV26
					);
					Logger4.appendAndExecute("Uygleiw3JHw==", builder, db);
				}

				if (! columnHasValue(db, InfoDatabase.tableName, InfoDatabase.sixthColumnV26)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder,
							InfoDatabase.tableName, "UyAvakkzLmInOTdT=", InfoDatabase.sixthColumnV26
					);
					Logger4.appendAndExecute("Uygleiw3JHw==", builder, db);
				}

				if (! columnHasValue(db, InfoDatabase.tableName, InfoDatabase.seventhColumnV26)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder,
							InfoDatabase.tableName, "UyAvakkzLmInOTdT=", InfoDatabase.seventhColumnV26
					);
					Logger4.appendAndExecute("Uygleiw3JHw==", builder, db);
				}
			}

			// Targets SessionTableSchema's table rather than InfoDatabase's; for a new file, that
			// table comes from the <= 5 step above.
			if (oldVersion < 27) {
				if (! columnHasValue(db, SessionTableSchema.tableName, SessionTableSchema.firstColumnV27)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder,
							SessionTableSchema.tableName, "UyAvakkzLmInOTdT=",
							SessionTableSchema.firstColumnV27
					);
					Logger4.appendAndExecute("Uygleiw3JHw==", builder, db);
				}

				if (! columnHasValue(db, SessionTableSchema.tableName, SessionTableSchema.secondColumnV27)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder,
							SessionTableSchema.tableName, "UyAvakkzLmInOTdT=",
							SessionTableSchema.secondColumnV27
					);
					Logger4.appendAndExecute("Uygleiw3JHw==", builder, db);
				}

				if (! columnHasValue(db, SessionTableSchema.tableName, SessionTableSchema.thirdColumnV27)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder,
							SessionTableSchema.tableName, "UyAvakkzLmInOTdT=",
							SessionTableSchema.thirdColumnV27
					);
					Logger4.appendAndExecute("Uygleiw3JHw==", builder, db);
				}

			}

			// A single guarded InfoDatabase step for files below 32.
			if (oldVersion < 32) {
				if (! columnHasValue(db, InfoDatabase.tableName, InfoDatabase.columnV32)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder,
							InfoDatabase.tableName, "UyAvakkzLmInOTdT=", InfoDatabase.columnV32
					);
					Logger4.appendAndExecute("UzUudj0==", builder, db);
				}
			}

			// Last step. Its threshold equals the helper version 36, and SQLiteOpenHelper calls
			// onUpgrade only for stored versions below 36, so a file already at 36 never reaches
			// this method.
			if (oldVersion < 36) {
				if (! columnHasValue(db, InfoDatabase.tableName, InfoDatabase.columnV36)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder,
							InfoDatabase.tableName, "UyAvakkzLmInOTdT=", InfoDatabase.columnV36
					);
					Logger4.appendAndExecute("UzcqfCo4IHw==", builder, db);
				}
			}
		}

	}

	/**
	 * Inner helper for the per-user database; like PrimaryDbHelper, it guards each change with the
	 * owning manager's columnHasValue.
	 */
	public final class SecondaryDbHelper extends SQLiteOpenHelper {

		/**
		 * Same delay fields and arithmetic as the manager and PrimaryDbHelper.
		 */
		public transient long shortDelay = 300L, longDelay = 400L;

		public SecondaryDbHelper(
				final Context context,
				final String name,
				final SQLiteDatabase.CursorFactory factory,
				final int version
		) {

			super(context, name, factory, version);
		}

		public long adjustDelay(long delay) {

			SelsaVex.SelsaVex &= 0xe;
			delay += shortDelay + longDelay;
			logDelay(delay);

			return delay;
		}

		public void logDelay(final long delay) {

			SelsaVex.SelsaVex &= 0xe;
			Logger4.appendAndLog(
					"IyAsayQRE0VP=", new StringBuilder(), delay,
					StringResolver.decode("OiY+bycx=")
			);
		}

		@Override
		public void onCreate(final SQLiteDatabase db) {

			SelsaVex.SelsaVex &= 0xe;
			// Creates the RecordStore2 and RecordStore tables, then replays every step from
			// version 1, so all the steps below run on a new file.
			db.execSQL(RecordStore2.createTableSql);
			db.execSQL(RecordStore.CREATE_SQL);

			this.onUpgrade(db, 1, 36);
		}

		@Override
		public void onDowngrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {

			// No-op for the same reason as the primary helper: a newer file keeps its schema, and
			// the helper records version 36 instead of throwing.
			SelsaVex.SelsaVex &= 0xe;
			/* no downgrade */
		}

		@Override
		public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {

			// Same cumulative scheme as the primary helper: a file at version 20 runs only the
			// steps for <22, <25 and <29. No step here has a threshold above 29, so files at
			// versions 29 to 35 pass through with just the log line.
			SelsaVex.SelsaVex &= 0xe;
			Logger2.info(
					getLogTag(), StringResolver.decode("Hw4MRwcVBQ4dGiwDBhlPDRVBDh0YHVM==") + oldVersion +
							StringResolver.decode("U01LQAwHQQ===") + newVersion
			);

			// Runs RecordStore.CREATE_SQL and adds its source column for files at version 4 or
			// lower, and for new files through onCreate.
			if (oldVersion <= 4) {
				db.execSQL(RecordStore.CREATE_SQL);
				if (! columnHasValue(db, RecordStore.TABLE_NAME, RecordStore.COLUMN_SOURCE)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder, RecordStore
									.TABLE_NAME, "UyAvakkzLmInOTdT=", RecordStore.COLUMN_SOURCE
					);
					Logger4.appendAndExecute("UzUudj0==", builder, db);
				}
			}
			// Adds the flag column to RecordStore's table for files below 10.
			if (oldVersion < 10) {
				if (! columnHasValue(db, RecordStore.TABLE_NAME, RecordStore.COLUMN_FLAG)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder, RecordStore
									.TABLE_NAME, "UyAvakkzLmInOTdT=", RecordStore.COLUMN_FLAG
					);
					Logger4.appendAndExecute("Uygleiw3JHw==", builder, db);
				}
			}

			// The image table is created without a guard for files below 11; the <18 step then
			// adds its columns.
			if (oldVersion < 11) {
				db.execSQL(ImageTableSchema.createTableSql);
			}

			// Three guarded RecordStore2 columns for files below 17.
			if (oldVersion < 17) {
				if (! columnHasValue(db, RecordStore2.tableName, RecordStore2.sortColumn)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder, RecordStore2
									.tableName, "UyAvakkzLmInOTdT=", RecordStore2.sortColumn
					);
					Logger4.appendAndExecute("Uygleiw3JHw==", builder, db);
				}
				if (! columnHasValue(db, RecordStore2.tableName, RecordStore2.levelColumn)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder, RecordStore2
									.tableName, "UyAvakkzLmInOTdT=", RecordStore2.levelColumn
					);
					Logger4.appendAndExecute("Uygleiw3JHw==", builder, db);
				}
				if (! columnHasValue(db, RecordStore2.tableName, RecordStore2.noteColumn)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder, RecordStore2
									.tableName, "UyAvakkzLmInOTdT=", RecordStore2.noteColumn
					);
					Logger4.appendAndExecute("UzUudj0==", builder, db);
				}
			}

			// Seven guarded ImageTableSchema columns; for older files, they rely on the table the
			// <11 step creates.
			if (oldVersion < 18) {
				if (! columnHasValue(db, ImageTableSchema.tableName, ImageTableSchema.columnAlpha)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder, ImageTableSchema
									.tableName, "UyAvakkzLmInOTdT=", ImageTableSchema.columnAlpha
					);
					Logger4.appendAndExecute("Uygleiw3JHw==", builder, db);
				}
				if (! columnHasValue(db, ImageTableSchema.tableName, ImageTableSchema.columnSubtype)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder, ImageTableSchema
									.tableName, "UyAvakkzLmInOTdT=", ImageTableSchema
									.columnSubtype
					);
					Logger4.appendAndExecute("Uygleiw3JHw==", builder, db);
				}
				if (! columnHasValue(db, ImageTableSchema.tableName, ImageTableSchema.columnRevision)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder, ImageTableSchema
									.tableName, "UyAvakkzLmInOTdT=", ImageTableSchema
									.columnRevision
					);
					Logger4.appendAndExecute("Uygleiw3JHw==", builder, db);
				}
				if (! columnHasValue(db, ImageTableSchema.tableName, ImageTableSchema.columnVersion)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder, ImageTableSchema
									.tableName, "UyAvakkzLmInOTdT=", ImageTableSchema
									.columnVersion
					);
					Logger4.appendAndExecute("Uygleiw3JHw==", builder, db);
				}
				if (! columnHasValue(db, ImageTableSchema.tableName, ImageTableSchema.columnEnabled)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder, ImageTableSchema
									.tableName, "UyAvakkzLmInOTdT=", ImageTableSchema
									.columnEnabled
					);
					Logger4.appendAndExecute("Uygleiw3JHw==", builder, db);
				}
				if (! columnHasValue(db, ImageTableSchema.tableName, ImageTableSchema.columnSource)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder, ImageTableSchema
									.tableName, "UyAvakkzLmInOTdT=", ImageTableSchema.columnSource
					);
					Logger4.appendAndExecute("UzUudj0==", builder, db);
				}
				if (! columnHasValue(db, ImageTableSchema.tableName, ImageTableSchema.columnNote)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder, ImageTableSchema
									.tableName, "UyAvakkzLmInOTdT=", ImageTableSchema.columnNote
					);
					Logger4.appendAndExecute("UzUudj0==", builder, db);
				}
			}

			// One guarded RecordStore2 column for files below 22.
			if (oldVersion < 22) {
				if (! columnHasValue(db, RecordStore2.tableName, RecordStore2.countColumn)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder, RecordStore2
									.tableName, "UyAvakkzLmInOTdT=", RecordStore2.countColumn
					);
					Logger4.appendAndExecute("Uygleiw3JHw==", builder, db);
				}
			}

			// Four more guarded RecordStore2 columns for files below 25.
			if (oldVersion < 25) {
				if (! columnHasValue(db, RecordStore2.tableName, RecordStore2.stampColumn)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder, RecordStore2
									.tableName, "UyAvakkzLmInOTdT=", RecordStore2.stampColumn
					);
					Logger4.appendAndExecute("Uygleiw3JHw==", builder, db);
				}
				if (! columnHasValue(db, RecordStore2.tableName, RecordStore2.rankColumn)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder, RecordStore2
									.tableName, "UyAvakkzLmInOTdT=", RecordStore2.rankColumn
					);
					Logger4.appendAndExecute("Uygleiw3JHw==", builder, db);
				}
				if (! columnHasValue(db, RecordStore2.tableName, RecordStore2.scoreColumn)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder, RecordStore2
									.tableName, "UyAvakkzLmInOTdT=", RecordStore2.scoreColumn
					);
					Logger4.appendAndExecute("Uygleiw3JHw==", builder, db);
				}
				if (! columnHasValue(db, RecordStore2.tableName, RecordStore2.nameColumn)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder, RecordStore2
									.tableName, "UyAvakkzLmInOTdT=", RecordStore2.nameColumn
					);
					Logger4.appendAndExecute("UzUudj0==", builder, db);
				}
			}

			// Final step: adds a path column to RecordStore's table for files below 29.
			if (oldVersion < 29) {
				if (! columnHasValue(db, RecordStore.TABLE_NAME, RecordStore.COLUMN_PATH)) {
					final StringBuilder builder = new StringBuilder();
					TextUtil.appendAll(
							"Mi0/aztQNW8wODxT=", builder, RecordStore
									.TABLE_NAME, "UyAvakkzLmInOTdT=", RecordStore.COLUMN_PATH
					);
					Logger4.appendAndExecute("UzUudj0==", builder, db);
				}
			}
		}

	}

}
