package unnamed;

/** A module the app loads through StringUtils.loadProviders, in the place of a ServiceLoader. */
public interface ModuleProvider {
}
