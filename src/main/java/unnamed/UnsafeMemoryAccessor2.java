/*
 * Reads and writes primitive values at raw offsets in an object through the Unsafe instance held
 * by MemoryAccessor. Doubles and floats go through Unsafe's long and int accessors, with their bit
 * patterns reinterpreted unchanged. Boolean reads and writes and byte writes are handed to
 * MemoryUtil helpers chosen by the platform's byte order.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor2 extends MemoryAccessor
{
    public UnsafeMemoryAccessor2(Unsafe unsafe)
    {
        super(unsafe);
    }

    @Override
    public final double getDouble(Object o, long offset)
    {
        // The eight bytes at offset are read as a long and reinterpreted, not converted, so
        // putDouble writing doubleToLongBits gives the value back.
        return Double.longBitsToDouble(unsafe.getLong(o, offset));
    }

    @Override
    public final float getFloat(Object o, long offset)
    {
        return Float.intBitsToFloat(unsafe.getInt(o, offset));
    }

    @Override
    public final boolean getBoolean(Object o, long offset)
    {
        // IS_BIG_ENDIAN selects which MemoryUtil helper runs; the same test picks the writer in
        // putBoolean and putByte.
        return MemoryUtil.IS_BIG_ENDIAN ? MemoryUtil.getBooleanBigEndian(o, offset)
                : MemoryUtil.getBooleanLittleEndian(o, offset);
    }

    @Override
    public final void putBoolean(Object o, long offset, boolean value)
    {
        if (MemoryUtil.IS_BIG_ENDIAN)
            MemoryUtil.putBooleanBigEndian(o, offset, value);
        else
            MemoryUtil.putBooleanLittleEndian(o, offset, value);
    }

    @Override
    public final void putByte(Object o, long offset, byte value)
    {
        if (MemoryUtil.IS_BIG_ENDIAN)
            MemoryUtil.putByteBigEndian(o, offset, value);
        else
            MemoryUtil.putByteLittleEndian(o, offset, value);
    }

    @Override
    public final void putDouble(Object o, long offset, double value)
    {
        unsafe.putLong(o, offset, Double.doubleToLongBits(value));
    }

    @Override
    public final void putFloat(Object o, long offset, float value)
    {
        unsafe.putInt(o, offset, Float.floatToIntBits(value));
    }
}
