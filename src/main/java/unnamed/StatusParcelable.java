/*
 * Immutable set of a kind, two flags, a count and a limit, written to a Parcel with ParcelWriter
 * as one numbered entry per value; StatusParcelableCreator serves as its CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StatusParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StatusParcelable> CREATOR = new StatusParcelableCreator();
    public final int kind;
    public final boolean enabled;
    public final boolean visible;
    public final int count;
    public final int limit;

    public StatusParcelable(int kind, boolean enabled, boolean visible, int count, int limit) {
        this.kind = kind;
        this.enabled = enabled;
        this.visible = visible;
        this.count = count;
        this.limit = limit;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final int getKind() {
        return this.kind;
    }

    public final int getCount() {
        return this.count;
    }

    public final int getLimit() {
        return this.limit;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginHeader returns a start position that finishHeader needs afterwards, so every field
        // write must sit between the two calls.
        int headerStart = ParcelWriter.beginHeader(parcel);
        // The numbers 1 to 5 identify each entry, so changing a number changes which value a
        // reader gets under it.
        ParcelWriter.writeInt(parcel, 1, getKind());
        ParcelWriter.writeBoolean(parcel, 2, isEnabled());
        ParcelWriter.writeBoolean(parcel, 3, isVisible());
        ParcelWriter.writeInt(parcel, 4, getCount());
        ParcelWriter.writeInt(parcel, 5, getLimit());
        ParcelWriter.finishHeader(parcel, headerStart);
    }
}
