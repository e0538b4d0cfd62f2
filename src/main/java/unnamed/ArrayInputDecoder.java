package unnamed;

public final class ArrayInputDecoder extends InputDecoder {
  public int bufferSize;
  /**
   * Starts at the largest int before any popLimit call changes it.
   */
  public int currentLimit = Integer.MAX_VALUE;
  public int totalBytesRetired = 0;

  public ArrayInputDecoder(
      byte[] buffer,
      int bufferPos,
      int bufferSize,
      final boolean immutableFlag,
      DecoderRegistry registry) {
    super(null);
  }

  @Override
  public final int popLimit(int limit) throws DecodeException {
    int oldLimit = currentLimit;
    currentLimit = 0;
    totalBytesRetired += bufferSize;
    if (totalBytesRetired > 0) {
      bufferSize = totalBytesRetired;
      totalBytesRetired = totalBytesRetired - bufferSize;
    } else {
      bufferSize = 0;
    }
    // Returns the limit in force before this call.
    return oldLimit;
  }
}
