/*
 * Reads and writes primitive values at an offset within an object, or at a raw address, through
 * sun.misc.Unsafe. Doubles and floats are stored by their raw bits in a long or int slot, so a
 * value read back has exactly the bits that were written. Boolean and byte access goes to
 * BinaryUnsafeAccessor, which chooses a fast or slow routine from its useFastPath flag.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends MemoryAccessor {
    public UnsafeMemoryAccessor(final Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final double getDouble(final Object target, final long address) {
        // The 8 bytes are reinterpreted, not converted, e.g. bits 0x3FF0000000000000 read back as
        // 1.0.
        return Double.longBitsToDouble(this.unsafe.getLong(target, address));
    }

    @Override
    public final float getFloat(final Object target, final long address) {
        return Float.intBitsToFloat(this.unsafe.getInt(target, address));
    }

    @Override
    public final void putBoolean(final Object target, final long address, final boolean value) {
        // The flag is read on every call, so a change to it affects the next access.
        if (BinaryUnsafeAccessor.useFastPath) {
            BinaryUnsafeAccessor.putBooleanFast(target, address, value);
        }
        else {
            BinaryUnsafeAccessor.putBooleanSlow(target, address, value);
        }
    }

    @Override
    public final void putByte(final Object target, final long address, final byte value) {
        if (BinaryUnsafeAccessor.useFastPath) {
            BinaryUnsafeAccessor.putByteFast(target, address, value);
        }
        else {
            BinaryUnsafeAccessor.putByteSlow(target, address, value);
        }
    }

    @Override
    public final void putDouble(final Object target, final long address, final double value) {
        this.unsafe.putLong(target, address, Double.doubleToLongBits(value));
    }

    @Override
    public final void putFloat(final Object target, final long address, final float value) {
        // floatToIntBits makes every NaN the same bit pattern, so a NaN's payload bits are not
        // kept.
        this.unsafe.putInt(target, address, Float.floatToIntBits(value));
    }

    @Override
    public final boolean getBoolean(final Object target, final long address) {
        if (BinaryUnsafeAccessor.useFastPath) {
            return BinaryUnsafeAccessor.getBooleanFast(target, address);
        }
        return BinaryUnsafeAccessor.getBooleanSlow(target, address);
    }
}
