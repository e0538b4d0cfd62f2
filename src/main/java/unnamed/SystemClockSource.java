package unnamed;

/** An implementation of {@link ParseContext} relying on the system clock. */
public final class SystemClockSource implements ParseContext {

  public long currentTimeMillis() {
    // Wall-clock milliseconds since the epoch. The value can jump when the device clock is
    // changed.
    return System.currentTimeMillis();
  }
}
