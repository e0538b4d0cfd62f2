/*
 * Holds a named feature version that can be sent through a Parcel. The effective version comes
 * from getVersion, which falls back to the legacy int when the long is -1. equals, hashCode,
 * toString and writeToParcel all use that effective value, so instances built through different
 * constructors compare equal when their name and effective version match.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class FeatureVersion extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FeatureVersion> CREATOR = new VersionCreator();

    public final String name;
    @Deprecated
    public final int legacyVersion;
    public final long version;

    public FeatureVersion(String name, int legacyVersion, long version) {
        this.name = name;
        this.legacyVersion = legacyVersion;
        this.version = version;
    }

    @Override
    public final boolean equals(Object obj) {
        // Names match when both are null or both are equal. legacyVersion is compared only through
        // getVersion, so ("x", 3, -1) equals ("x", 3L).
        return (obj instanceof FeatureVersion) && ((getName() != null && getName().equals(((FeatureVersion) obj).getName())) || (getName() == null && ((FeatureVersion) obj).getName() == null)) && getVersion() == ((FeatureVersion) obj).getVersion();
    }

    @Override
    public final int hashCode() {
        return BundleUtils.hashObjects(getName(), Long.valueOf(getVersion()));
    }

    public String getName() {
        return this.name;
    }

    @Override
    public final String toString() {
        BundleUtils.ToStringHelper helper = BundleUtils.newToStringHelper(this);
        helper.add("name", getName());
        helper.add("version", Long.valueOf(getVersion()));
        return helper.toString();
    }

    // A version of -1 means only the legacy int version was set.
    public long getVersion() {
        long j = this.version;
        return j == -1 ? this.legacyVersion : j;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Field 3 receives the effective version, so a stored version of -1 is written as the
        // legacy value.
        int header = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeString(parcel, 1, getName(), false);
        ParcelWriter.writeInt(parcel, 2, this.legacyVersion);
        ParcelWriter.writeLong(parcel, 3, getVersion());
        ParcelWriter.finishObjectHeader(parcel, header);
    }

    public FeatureVersion(String name, long version) {
        this.name = name;
        this.version = version;
        this.legacyVersion = -1;
    }
}
