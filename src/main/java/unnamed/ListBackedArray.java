package unnamed;

/**
 * Iterator over the elements of an {@link IndexedList}, reading each element by its index.
 */
public final class ListBackedArray extends PositionalIterator {

  public final IndexedList source;

  /**
   * The source's size is read once, here. Elements are fetched by index through source.get.
   */
  public ListBackedArray(IndexedList source, int size) {
    super(source.size(), size);
    this.source = source;
  }

  @Override
  public final Object elementAt(int index) {
    return source.get(index);
  }
}
