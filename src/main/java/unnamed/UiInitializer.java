package unnamed;

/**
 * Run before the launch screen's layout is set: puts the string overrides saved by the last
 * values-file download in place, so the first screen already shows them.
 */
public final class UiInitializer {

    private UiInitializer() {
    }

    public static void prepare() {
        ResourceStore.getInstance().loadCached();
    }
}
