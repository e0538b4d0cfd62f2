/*
 * Single-method lookup returning an untyped Object for a string key.
 */
package unnamed;

public interface KeyedValueLookup {
  Object lookup(String key);
}
