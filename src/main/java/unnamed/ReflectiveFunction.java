/*
 * Base for two-argument callables with no bound receiver: invoke passes both arguments to resolve,
 * reflection data comes from ReflectionSupport.reflect, and createBuilder forwards to the
 * reflected object but returns null.
 */
package unnamed;

public abstract class ReflectiveFunction extends ReflectiveCallable implements PairResolver {

    public ReflectiveFunction(Class pclass, String name, String sig, int arity) {
        super(CallableBase.NO_RECEIVER, pclass,name,sig,arity);
    }

    @Override
    public ReflectedCallable computeReflected() {
        return ReflectionSupport.reflect(this);
    }

    @Override
    public Object invoke(Object a, Object b) {
        return resolve(a,b);
    }

    @Override
    public Builder createBuilder() {
        ((PairResolver) this.getReflected()).createBuilder();
        return null;
    }
}
