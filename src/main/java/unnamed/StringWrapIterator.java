/*
 * Adapts an iterator of strings into one of TextValue, wrapping each element only as next is
 * called.
 */
package unnamed;

import java.util.Iterator;

public final class StringWrapIterator implements Iterator {
   public final Iterator source;

   public StringWrapIterator(Iterator source) {
      this.source = source;
   }

   public final boolean hasNext() {
      return this.source.hasNext();
   }

   public final Object next() {
      return new TextValue((String)this.source.next());
   }
}
