/*
 * Declares a lookup that returns a TypeProvider whose type parameter matches the requested class.
 */
package unnamed;

public interface TypeResolver {
  <T> TypeProvider<T> getProvider(Class<T> type);
}
