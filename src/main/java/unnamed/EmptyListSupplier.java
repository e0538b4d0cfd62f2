package unnamed;

import java.util.List;

public final class EmptyListSupplier implements ValueSupplier {
  /**
   * The constructor is private, so INSTANCE is the only instance.
   */
  public static final EmptyListSupplier INSTANCE = new EmptyListSupplier();

  @Override
  public final Object get() {
    // Reading the field makes sure DefaultList is initialized.
    List defaults = DefaultList.VALUES;
    return ListFactory.newList();
  }

  private EmptyListSupplier() {}
}
