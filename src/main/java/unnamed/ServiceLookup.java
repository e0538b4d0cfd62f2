/*
 * One-method lookup from a Class to a TypeHandler typed for that same class.
 */
package unnamed;

public interface ServiceLookup {
	<T> TypeHandler<T> lookup(Class<T> type);
}
