package unnamed;

import java.util.List;

public final class SingletonSupplier implements ValueSupplier {
  /**
   * The only instance, because the constructor is private.
   */
  public static final SingletonSupplier INSTANCE = new SingletonSupplier();

  @Override
  public final Object get() {
      // Reads DefaultList so that its class is initialized first
      List list = DefaultList.items;
      // The returned value comes entirely from DefaultValues.
      return DefaultValues.get();
  }

  private SingletonSupplier() {}
}
