/*
 * Joins Cloneable and MessageOrBuilder2 into one type without adding members.
 */
package unnamed;

public interface ProductInfoOrBuilder extends Cloneable, MessageOrBuilder2 {

}
