/*
 * Orders ByteStrings lexicographically by unsigned byte value. Bytes are compared pairwise until
 * one differs, and if none differs the result depends on g() of each string.
 */
package unnamed;

import java.util.Comparator;

/** A comparator for {@code ByteString}s that compares lexicographically. */
public final class LexicographicComparator implements Comparator {
  public LexicographicComparator() {}

  @Override
  public final int compare(Object lhs, Object rhs) {
    ByteString lhsBytes = (ByteString) lhs;
    ByteString rhsBytes = (ByteString) rhs;
    ByteIterator lhsIterator = new ByteIterator(lhsBytes);
    ByteIterator rhsIterator = new ByteIterator(rhsBytes);
    // Stops as soon as either iterator runs out, so only the common prefix is compared byte by
    // byte.
    while (lhsIterator.hasNext() && rhsIterator.hasNext()) {
      int result =
          Integer.valueOf(lhsIterator.a() & 255).compareTo(rhsIterator.a() & 255);
      if (result != 0) {
        return result;
      }
    }
    // Reached only when every compared byte matched. The tie is then broken by comparing g() of
    // both strings.
    return Integer.valueOf(lhsBytes.g()).compareTo(rhsBytes.g());
  }
}
