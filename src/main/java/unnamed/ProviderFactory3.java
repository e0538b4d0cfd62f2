/*
 * Acts as a Provider3 whose get result depends on kind. Kind 0 looks up a library version for the
 * stored String, kind 1 processes a ComponentRegistrar, and any other value, negatives included,
 * builds through ExecutorFactory from an ExecutorSupplier. The stored object must have the type
 * its kind casts to, or get throws ClassCastException.
 */
package unnamed;

import com.google.firebase.components.ComponentRegistrar;

public final class ProviderFactory3 implements Provider3 {

    public final int kind;
    public final Object set;

    public ProviderFactory3(Object obj, int i) {
        this.kind = i;
        this.set = obj;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        Object obj = this.set;
        switch (i) {
            case 0:
                return LibraryVersionHelper.getLibraryVersion((String) obj);
            case 1:
                // the processor is null here, so this case throws NullPointerException
                RegistrarRuntime.RegistrarProcessor registrarProcessor = null;
                return registrarProcessor.process((ComponentRegistrar) obj);
            default:
                return ExecutorFactory.create((ExecutorSupplier) obj);
        }
    }
}
