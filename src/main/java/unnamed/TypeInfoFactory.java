package unnamed;

/** Builds the TypeInfo of the classes it supports (see NullTypeProvider). */
public interface TypeInfoFactory {
    boolean supports(Class clazz);

    TypeInfo resolve(Class clazz);
}
