/*
 * Array-backed decoder that keeps bytes beyond the current read limit out of bufferSize, holding
 * their count in totalBytesRetired until a later limit lets them back in.
 */
package unnamed;

public final class ArrayInputDecoder extends InputDecoder {
  public int bufferSize;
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
    currentLimit = limit;
    bufferSize += totalBytesRetired;
    if (bufferSize > currentLimit) {
      totalBytesRetired = bufferSize - currentLimit;
      bufferSize -= totalBytesRetired;
    } else {
      totalBytesRetired = 0;
    }
    return oldLimit;
  }
}
