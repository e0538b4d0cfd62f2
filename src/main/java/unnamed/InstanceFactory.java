/*
 * Extends InstanceProvider and adds no members of its own.
 */
package unnamed;

public interface InstanceFactory<T> extends InstanceProvider<T> {}
