/*
 * Static helpers for SQLite open parameters and a class loader, plus two empty hooks.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import dalvik.system.DelegateLastClassLoader;

public final class SqliteParamsFactory {

    public static SQLiteDatabase.OpenParams.Builder newOpenParamsBuilder() {
        return new SQLiteDatabase.OpenParams.Builder();
    }

    public static DelegateLastClassLoader createDelegateLastClassLoader(String dexPath,
            ClassLoader parent) {
        // DelegateLastClassLoader looks in dexPath before asking the parent.
        return new DelegateLastClassLoader(dexPath, parent);
    }

    // Intentionally empty.
    public static void onPrepare() {
    }

    public static void applyDefaultFlags(SQLiteDatabase.OpenParams.Builder builder) {
        // setOpenFlags replaces any flags already on the builder rather than adding to them.
        builder.setOpenFlags(SQLiteDatabase.CREATE_IF_NECESSARY);
    }

    // Intentionally empty.
    public static void onFinish() {
    }
}
