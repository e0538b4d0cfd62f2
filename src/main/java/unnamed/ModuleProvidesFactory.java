/*
 * Dependency provider that asks its Module for a ProvidedService on every get call, passing the
 * result through a null check with a fixed message.
 */
package unnamed;

public final class ModuleProvidesFactory implements DependencyProvider {
    public final Module module;

    public ModuleProvidesFactory(Module module) {
        this.module = module;
    }

    public static ModuleProvidesFactory create(Module module) {
        return new ModuleProvidesFactory(module);
    }

    public static ProvidedService provideChecked(Module module) {
        return Preconditions2.checkNotNull(module.provideService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ProvidedService get() {
        // Nothing is cached; each call invokes provideService again.
        return provideChecked(this.module);
    }
}
