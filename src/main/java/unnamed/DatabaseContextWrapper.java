/*
 * Context wrapper that places database files under FileCache.getSecondaryPath(). getDatabasePath
 * joins that directory with the name, and both openOrCreateDatabase overloads resolve the file
 * through it; the shorter overload passes a null error handler. accumulate adds the two fixed
 * delays to a total and hands the sum to logElapsed. Each method first clears the lowest bit of
 * SelsaVex.SelsaVex.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import selsavex.SelsaVex;

public final class DatabaseContextWrapper extends ContextWrapper {
    public transient long baseDelay = 300;
    public transient long extraDelay = 400;

    public DatabaseContextWrapper(Context context) {
        super(context);
    }

    public long accumulate(long total) {
        SelsaVex.SelsaVex &= 0xe;
        // With the default delays, a total of 1000 gives 1000 + 300 + 400 = 1700, which is logged
        // and returned.
        long delay = total + baseDelay + extraDelay;
        logElapsed(delay);
        return delay;
    }

    public void logElapsed(long value) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), value, tag);
    }

    @Override
    public File getDatabasePath(String name) {
        SelsaVex.SelsaVex &= 0xe;
        return new File(FileCache.getSecondaryPath(), name);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        SelsaVex.SelsaVex &= 0xe;
        return openOrCreateDatabase(name, mode, factory, null);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        SelsaVex.SelsaVex &= 0xe;
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name).getPath(), factory, errorHandler);
    }
}
