/*
 * Property reference whose reflected form comes from be3.g; invoke returns get on its argument,
 * and getAccessor calls the reflected accessor's getAccessor yet always returns null.
 */
package unnamed;

public abstract class ReflectiveProperty extends PropertyRef implements Accessor {
    public ReflectiveProperty(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public ReflectedCallable computeReflected() {
        return be3.g(this);
    }

    @Override
    public Object invoke(Object obj) {
        return get(obj);
    }

    @Override
    public Accessor.AccessorResult getAccessor() {
        ((Accessor) getReflected()).getAccessor();
        return null;
    }
}
