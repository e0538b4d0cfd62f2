package unnamed;

/** One row of a barcode matrix: a module per byte, 1 for a dark module and 0 for a light one. */
public final class BufferRow {
    private final byte[] row;

    public BufferRow(int width) {
        this.row = new byte[width];
    }

    /** The row with each module repeated scale times, as CircularBuffer.collectBytes lays rows out. */
    public byte[] getScaledBytes(int scale) {
        byte[] output = new byte[row.length * scale];
        for (int i = 0; i < output.length; i++) {
            output[i] = row[i / scale];
        }
        return output;
    }
}
