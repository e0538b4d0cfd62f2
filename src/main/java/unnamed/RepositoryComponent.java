/*
 * Wires a Repository from one Module through javax.inject Providers. The builder collects the
 * Module, build constructs the component, and initialize creates one provider per dependency from
 * that module. It then feeds all of them into RepositoryFactory, wrapped in SingleProvider, and
 * getRepository reads its result from that provider.
 */
package unnamed;

import javax.inject.Provider;

public final class RepositoryComponent
        implements Component {

    public DataSourceProvider dataSourceProvider;
    public LocalStoreProvider localSourceProvider;
    public RemoteStoreProvider remoteSourceProvider;
    public CacheProvider cacheSourceProvider;
    public NetworkProvider httpClientProvider;
    public LoggerProvider loggerProvider;
    public Provider<Repository> repositoryProvider;

    private RepositoryComponent(Module module) {
        initialize(module);
    }

    public static RepositoryComponentBuilder builder() {
        return new RepositoryComponentBuilder();
    }

    private void initialize(Module module) {
        this.dataSourceProvider = DataSourceProvider.create(module);
        this.localSourceProvider = LocalStoreProvider.create(module);
        this.remoteSourceProvider = RemoteStoreProvider.create(module);
        this.cacheSourceProvider = CacheProvider.create(module);
        this.httpClientProvider = NetworkProvider.create(module);
        this.loggerProvider = LoggerProvider.create(module);
        // The config provider is created here only as a factory argument and is not kept as a
        // field.
        ConfigProvider configProvider = ConfigProvider.create(module);
        // The seven providers must exist before this call, because RepositoryFactory.create
        // receives them all as arguments.
        this.repositoryProvider = SingleProvider.create(RepositoryFactory.create(this.dataSourceProvider, this.localSourceProvider, this.remoteSourceProvider, this.cacheSourceProvider, this.httpClientProvider, this.loggerProvider, configProvider));
    }

    public Repository getRepository() {
        // Each call asks the stored provider; how many Repository instances result depends on
        // SingleProvider.
        return this.repositoryProvider.get();
    }

    public static final class RepositoryComponentBuilder {
        public Module module;

        private RepositoryComponentBuilder() {
        }

        public RepositoryComponentBuilder setModule(Module module) {
            this.module = Preconditions2.checkNotNull(module);
            return this;
        }

        /**
         * Passes the module to checkBuilderRequirement before constructing. Since the component's
         * constructor is private, build is the only way to create one.
         */
        public Component build() {
            Preconditions2.checkBuilderRequirement(module, Module.class);
            return new RepositoryComponent(this.module);
        }
    }
}
