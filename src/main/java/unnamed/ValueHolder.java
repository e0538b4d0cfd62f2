package unnamed;

import java.io.Serializable;

/**
 * 값을 담은 그릇!
 */
public final class ValueHolder<T> implements Serializable {
  /**
   * Mutable and unsynchronized. toString prints "null" while no value is set.
   */
  public T value;

  public ValueHolder() {
  }

  /** Starts out holding value. */
  public ValueHolder(T value) {
    this.value = value;
  }

  @Override
  public String toString() {
    return String.valueOf(value);
  }
}
