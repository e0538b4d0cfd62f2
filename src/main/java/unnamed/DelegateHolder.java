/*
 * Immutable holder that exposes one ThreadPoolConfig through a public final field.
 */
package unnamed;

public final class DelegateHolder {
  public final ThreadPoolConfig delegate;

  public DelegateHolder(
      ThreadPoolConfig delegate) {
    this.delegate = delegate;
  }
}
