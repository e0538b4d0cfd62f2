/*
 * Provider factory for eq0. get delegates to provideInstance, which returns fq0.d() through o33.c
 * with a non-null check message. create hands out one shared instance held in InstanceHolder,
 * which is initialised on first access.
 */
package unnamed;

public final class ProviderFactory implements ls0<eq0>
{
    public static ProviderFactory create()
    {
        return ProviderFactory.InstanceHolder.getInstance();
    }

    public static eq0 provideInstance()
    {
        return o33.c(fq0.d(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public eq0 get()
    {
        return ProviderFactory.provideInstance();
    }

    public static final class InstanceHolder
    {
        public static final ProviderFactory INSTANCE = new ProviderFactory();

        public static ProviderFactory getInstance()
        {
            return ProviderFactory.InstanceHolder.INSTANCE;
        }
    }
}
