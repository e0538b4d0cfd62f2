/*
 * Declares an abstract subtype of ByteString that adds no members of its own.
 */
package unnamed;

public abstract class AbstractBase extends ByteString {

}
