/*
 * TypeInfoFactory that declines every class: supports always returns false, and resolve throws
 * IllegalStateException if it is called anyway.
 */
package unnamed;

public final class NullTypeProvider implements TypeInfoFactory {
    @Override
    public final TypeInfo resolve(Class clazz) {
        throw new IllegalStateException("This should never be called.");
    }

    @Override
    public final boolean supports(Class clazz) {
        return false;
    }
}
