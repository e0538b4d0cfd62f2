/*
 * Adapter methods that either return their argument unchanged under a different interface type or
 * wrap a Class in a new reference object; getFunctionTypeName builds a readable function type name
 * from a function's first generic interface.
 */
package unnamed;

public final class LambdaAdapters {
    public KFunction adaptFunctionInterface(FunctionReference function) {
        return function;
    }

    public KClass createClassReference(Class cls) {
        return new ClassReference(cls);
    }

    public KDeclarationContainer createPropertyReference(Class cls, String name) {
        return new PackageReference(cls, name);
    }

    public MutablePropertyDescriptor adaptFunctionalType(MutablePropertyRef reference) {
        return reference;
    }

    public PropertyDescriptor0 adaptMutableFunction(PropertyRef0 reference) {
        return reference;
    }

    public PropertyDescriptor1 adaptSuspendFunction(PropertyRef1 reference) {
        return reference;
    }

    public PropertyDescriptor2 adaptFunctionN(PropertyRef2 reference) {
        return reference;
    }

    public String getFunctionTypeName(FunctionBase function) {
        // Throws ArrayIndexOutOfBoundsException when the class implements no interface;
        // kotlin.jvm.functions.Function1<java.lang.String, kotlin.Unit> becomes
        // Function1<java.lang.String, kotlin.Unit>.
        String typeName = function.getClass().getGenericInterfaces()[0].toString();
        // Drop the "kotlin.jvm.functions." prefix (21 characters).
        return typeName.startsWith("kotlin.jvm.functions.") ? typeName.substring(21) : typeName;
    }

    public String getLambdaTypeName(Lambda lambda) {
        return getFunctionTypeName(lambda);
    }
}
