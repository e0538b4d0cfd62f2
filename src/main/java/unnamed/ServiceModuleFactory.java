/*
 * Builds a Listener from four injected providers. Each call to get() pulls a fresh value from
 * every s63 provider and passes them to provideService. provideService delegates to
 * SessionFactory.create and passes the result through o33.c together with a message about
 * returning null from a non-@Nullable @Provides method.
 */
package unnamed;

import android.content.Context;

public final class ServiceModuleFactory implements ls0<Listener> {

    public final s63<Context> contextProvider;

    public final s63<KeyValueStore> dbProvider;

    public final s63<PreferenceStore2> prefsProvider;

    public final s63<Clock> helperProvider;

    public ServiceModuleFactory(s63<Context> contextProvider, s63<KeyValueStore> dbProvider, s63<PreferenceStore2> prefsProvider, s63<Clock> helperProvider) {
        this.contextProvider = contextProvider;
        this.dbProvider = dbProvider;
        this.prefsProvider = prefsProvider;
        this.helperProvider = helperProvider;
    }

    public static ServiceModuleFactory create(s63<Context> contextProvider, s63<KeyValueStore> dbProvider, s63<PreferenceStore2> prefsProvider, s63<Clock> helperProvider) {
        return new ServiceModuleFactory(contextProvider, dbProvider, prefsProvider, helperProvider);
    }

    /**
     * This static form lets callers build the Listener directly from values they already hold,
     * without any providers.
     */
    public static Listener provideService(Context context, KeyValueStore db, PreferenceStore2 prefs, Clock helper) {
        return o33.c(SessionFactory.create(context, db, prefs, helper), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Listener get() {
        return provideService(this.contextProvider.get(), this.dbProvider.get(), this.prefsProvider.get(), this.helperProvider.get());
    }
}
