/*
 * Adapts three DatabaseStore static methods to the single Function interface; kind chooses which
 * one apply calls and whether the argument is cast to SQLiteDatabase or Cursor.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class DispatchingCallback implements DatabaseStore.Function {

    public final int kind;
    public final DatabaseStore owner;

    public DispatchingCallback(DatabaseStore store, int i) {
        this.kind = i;
        this.owner = store;
    }

    @Override // unnamed.DatabaseStore.Function
    public final Object apply(Object obj) {
        int encrypt = this.kind;
        DatabaseStore store = this.owner;
        // Kind 0 expects an SQLiteDatabase, kind 1 a Cursor for readCursor, and any other kind a
        // Cursor for readAllFromCursor; passing the wrong type throws ClassCastException.
        switch (encrypt) {
            case 0:
                return DatabaseStore.useDatabase(store, (SQLiteDatabase) obj);
            case 1:
                return DatabaseStore.readCursor(store, (Cursor) obj);
            default:
                return DatabaseStore.readAllFromCursor(store, (Cursor) obj);
        }
    }
}
