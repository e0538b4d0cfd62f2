/*
 * WallClock backed by System.currentTimeMillis, with one instance created on first use.
 */
package unnamed;

public final class SystemClock2 implements WallClock {

  public static SystemClock2 instance;

  public static SystemClock2 getInstance() {
    // The instance is created on the first call and reused afterwards.
    if (instance == null) {
      instance = new SystemClock2();
    }
    return instance;
  }

  @Override
  public long now() {
    return System.currentTimeMillis();
  }

  private SystemClock2() {}
}
