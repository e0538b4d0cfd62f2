package unnamed;

import java.util.List;

/**
 * Iterator over the elements of a {@link List}, reading each element by its index.
 */
public final class ListBackedArray extends AbstractIndexedList {

  public final List source;

  /**
   * The source's size is read once, here. Elements are fetched by index through source.get.
   */
  public ListBackedArray(List source, int size) {
    super(source.size(), size);
    this.source = source;
  }

  @Override
  public final Object elementAt(int index) {
    return source.get(index);
  }
}
