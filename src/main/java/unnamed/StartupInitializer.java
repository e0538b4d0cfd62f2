package unnamed;

/**
 * Startup work run off the main thread once the launch screen is up: fetches the app's remote
 * config, which then sets the environment, starts analytics and checks for an update.
 */
public final class StartupInitializer {

    private StartupInitializer() {
    }

    public static void initialize() {
        AccountManager2.fetchConfig();
    }
}
