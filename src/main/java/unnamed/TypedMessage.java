/*
 * Combines TypedContract, BaseContract and ValueContract without adding members.
 */
package unnamed;

public interface TypedMessage<T> extends TypedContract<T>, BaseContract, ValueContract {
}
