/*
 * Stores serializer fields in an Android Parcel as tagged entries, each made of a length int, a
 * tag int, then the field's data. When writing, beginEntry first patches the previous entry's
 * length, then writes a 0 placeholder and the tag. When reading, skipToTag hops from entry to
 * entry by their lengths until it reaches the wanted tag. The single-value read and write methods
 * go straight to the Parcel, in paired formats. createChild makes a nested wrapper over the same
 * Parcel that shares the method and class caches.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

public final class ParcelWrapper extends FieldSerializer {
    /**
     * -1 means no entry has been read; entryKey -1 means none has been begun, so patchLength does
     * nothing.
     */
    public int currentTag = -1;
    public int entryKey = -1;
    public final Parcel parcel;
    public int position;
    public final int startOffset;
    public final int endOffset;
    public final String prefix;
    /**
     * Maps each begun tag to the Parcel position of its length placeholder.
     */
    public final SparseIntArray offsets = new SparseIntArray();

    public ParcelWrapper(Parcel parcel) {
        // Covers the Parcel from its current position to its data size, with an empty prefix and
        // new caches.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap2<String,Method>(), new ArrayMap2<String,Method>(), new ArrayMap2<String,Class>());
    }

    private ParcelWrapper(
            Parcel parcel,
            int startOffset,
            int endOffset,
            String prefix,
            ArrayMap2<String,Method> firstMethodCache,
            ArrayMap2<String,Method> secondMethodCache,
            ArrayMap2<String,Class> classCache) {
        super(firstMethodCache, secondMethodCache, classCache);
        this.parcel = parcel;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.position = startOffset;
        this.prefix = prefix;
    }

    @Override
    public boolean skipToTag(int tag) {
        while (true) {
            if (position >= endOffset) {
                // Past the end: found only if the last read tag matches.
                return currentTag == tag;
            }

            if (currentTag == tag) {
                return true;
            }

            // Tags are compared as strings; a larger current tag means the target is not present.
            int compare = String.valueOf(currentTag).compareTo(String.valueOf(tag));
            // As strings, "3" sorts after "12", so reaching tag 3 while looking for 12 returns
            // false.
            if (compare > 0) {
                return false;
            }

            // Skip to the next entry: read its length and tag.
            parcel.setDataPosition(position);
            // The stored length counts the length and tag ints as well, so adding it to position
            // lands on the next entry: an entry holding one int is 12 bytes.
            int length = parcel.readInt();
            currentTag = parcel.readInt();
            position += length;
        }
    }

    @Override
    public void beginEntry(int tag) {
        // Patch the length now that we have the whole entry.
        patchLength();

        // Prepare for next item.
        entryKey = tag;
        // Records the placeholder's position so patchLength can come back and overwrite it.
        offsets.put(entryKey, parcel.dataPosition());
        // Write a dummy length which will be patched later
        writeInt(0);
        writeInt(tag);
    }

    @Override
    public void patchLength() {
        if (entryKey >= 0) {
            int start = offsets.get(entryKey);
            int position = parcel.dataPosition();
            parcel.setDataPosition(start);
            // Writes the entry's size from its placeholder to the current end, then restores the
            // position so writing goes on after the entry.
            parcel.writeInt(position - start);
            parcel.setDataPosition(position);
        }
    }

    @Override
    public boolean readBoolean() {
        // Matches writeBoolean's int encoding; any nonzero value reads as true.
        return parcel.readInt() != 0;
    }

    @Override
    public int readInt() {
        return parcel.readInt();
    }

    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    @Override
    public String readString() {
        return parcel.readString();
    }

    @Override
    public byte[] readBytes() {
        // A length of -1 marks a null array, as written by writeBytes. writeByteArray stores its
        // own length too, and readByteArray needs an array of exactly that size.
        int length = parcel.readInt();
        if (length < 0) {
            return null;
        }
        byte[] bytes = new byte[length];
        parcel.readByteArray(bytes);
        return bytes;
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        // This class's loader is used to find the Parcelable's CREATOR.
        ClassLoader classLoader = ParcelWrapper.class.getClassLoader();
        T parcelable = parcel.readParcelable(classLoader);
        return parcelable;
    }

    @Override
    public void writeBoolean(boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    @Override
    public void writeInt(int value) {
        parcel.writeInt(value);
    }

    @Override
    public void writeCharSequence(CharSequence value) {
        // TextUtils keeps spans as well as text; readCharSequence reads it back with
        // CHAR_SEQUENCE_CREATOR.
        TextUtils.writeToParcel(value, parcel, 0);
    }

    @Override
    public void writeString(String value) {
        parcel.writeString(value);
    }

    @Override
    public void writeBytes(byte[] value) {
        if (value != null) {
            parcel.writeInt(value.length);
            parcel.writeByteArray(value);
        } else {
            parcel.writeInt(-1);
        }
    }

    @Override
    public void writeParcelable(Parcelable value) {
        parcel.writeParcelable(value, 0);
    }

    @Override
    public FieldSerializer createChild() {
        int pos = parcel.dataPosition();
        // While nothing has been read yet, the child ends where this one ends
        int end = position == startOffset ? endOffset : position;
        // The child starts at the Parcel's current position, and each level of nesting adds two
        // spaces to the prefix.
        return new ParcelWrapper(parcel, pos, end, CommonUtils.appendPair(new StringBuilder(), prefix, "  "), firstMethodCache, secondMethodCache, classCache);
    }

}
