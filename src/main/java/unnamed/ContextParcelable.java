/*
 * Parcelable that carries a name, four boolean flags and a Context obtained from a binder. The
 * constructor turns the incoming IBinder into that Context through
 * ContextBinder.ContextBinderHelper.asInterface and Preconditions.unwrap. writeToParcel goes the
 * other way with Preconditions.wrap, writing each field under ids 1 to 6 between an object header
 * and its closing call. The static CREATOR handles reading.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class ContextParcelable extends ParcelableBase {

    public final String name;
    public final boolean enabledFlag;
    public final boolean visibleFlag;
    public final Context context;
    public final boolean locked;
    public final boolean hidden;
    public static final Parcelable.Creator<ContextParcelable> CREATOR = new ParcelableCreator();

    public ContextParcelable(String name, boolean enabledFlag, boolean visibleFlag, IBinder binder, boolean locked, boolean hidden) {
        this.name = name;
        this.enabledFlag = enabledFlag;
        this.visibleFlag = visibleFlag;
        context = (Context) Preconditions.unwrap(ContextBinder.ContextBinderHelper.asInterface(binder));
        this.locked = locked;
        this.hidden = hidden;
    }

    @Override
    public final void writeToParcel(Parcel dest, int parcelFlags) {
        // The start position returned here is passed to finishObjectHeader after the last field,
        // which closes the record; every field write must come between the two calls.
        int beginStruct = ParcelWriter.beginObjectHeader(dest);
        ParcelWriter.writeString(dest, 1, name, false);
        ParcelWriter.writeBoolean(dest, 2, enabledFlag);
        ParcelWriter.writeBoolean(dest, 3, visibleFlag);
        ParcelWriter.writeIBinder(dest, 4, (IBinder) Preconditions.wrap(context), false);
        ParcelWriter.writeBoolean(dest, 5, locked);
        ParcelWriter.writeBoolean(dest, 6, hidden);
        ParcelWriter.finishObjectHeader(dest, beginStruct);
    }
}
