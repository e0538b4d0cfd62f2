package unnamed;

/** The one module StringUtils.loadProviders hands out. */
public final class DefaultModuleProvider implements ModuleProvider {
}
