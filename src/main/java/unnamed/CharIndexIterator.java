/*
 * Iterates over the character positions of a TextValue's text and yields each index as a decimal
 * string wrapped in a new TextValue; for "abc" it yields "0", "1" and "2".
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class CharIndexIterator implements Iterator {
   public final TextValue source;
   public int position;

   public CharIndexIterator(TextValue source) {
      this.source = source;
      this.position = 0;
   }

   public final boolean hasNext() {
      boolean hasMore;
      // The length is read again on each call, so the bound follows the current text.
      if (this.position < TextValue.textOf(this.source).length()) {
         hasMore = true;
      } else {
         hasMore = false;
      }

      return hasMore;
   }

   public final Object next() {
      int index = this.position;
      if (index >= TextValue.textOf(this.source).length()) {
         throw new NoSuchElementException();
      } else {
         this.position = index + 1;
         return new TextValue(String.valueOf(index));
      }
   }
}
