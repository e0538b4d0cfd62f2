/*
 * Parcelable.Creator for ParcelableItem that reads and writes a header-delimited parcel format.
 * writeToParcel writes four fields tagged with ids 2 to 5 inside an object header.
 * createFromParcel walks tagged fields up to the end position that the header records. The two
 * sides must agree on the ids: a field written under a new id is skipped by the reader, and a
 * field the reader expects but never finds keeps its default.
 */
package unnamed;

public final class ParcelableItemCreator implements android.os.Parcelable.Creator {

    public ParcelableItemCreator() {

    }

    @Override
    public final Object createFromParcel(android.os.Parcel parcel) {
        // j is the end position of this object's data, taken from the header; the loop reads
        // fields until the parcel position reaches it.
        int j = ParcelReader.validateHeader(parcel);
        java.lang.String s = null;
        ItemInfo itemInfo = null;
        java.lang.String s1 = null;
        long l = 0L;
        do {
            // Before building the item, ensureAtEnd checks that reading stopped at the recorded
            // end. Absent string fields stay null, and an absent long stays 0.
            if (parcel.dataPosition() >= j) {
                ParcelReader.ensureAtEnd(parcel, j);
                return new ParcelableItem(s, itemInfo, s1, l);
            }
            int i = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(i)) {
                case 2:
                    s = ParcelReader.readString(parcel, i);
                    break;

                case 3:
                    itemInfo = ParcelReader.readParcelable(parcel, i, ItemInfo.CREATOR);
                    break;

                case 4:
                    s1 = ParcelReader.readString(parcel, i);
                    break;

                case 5:
                    l = ParcelReader.readLong(parcel, i);
                    break;

                default:
                    // An unknown field id is skipped by its recorded size, so data written with
                    // extra fields can still be read.
                    ParcelReader.skipField(parcel, i);
                    break;
            }
        } while (true);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParcelableItem[i];
    }

    public static void writeToParcel(ParcelableItem parcelableItem, android.os.Parcel parcel, int i) {
        int j = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeString(parcel, 2, parcelableItem.name, false);
        ParcelWriter.writeParcelable(parcel, 3, parcelableItem.info, i, false);
        ParcelWriter.writeString(parcel, 4, parcelableItem.source, false);
        ParcelWriter.writeLong(parcel, 5, parcelableItem.timestamp);
        ParcelWriter.finishObjectHeader(parcel, j);
    }
}
