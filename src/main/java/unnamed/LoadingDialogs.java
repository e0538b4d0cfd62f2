package unnamed;

/** Another name its callers use for DialogHelper. */
public final class LoadingDialogs extends DialogHelper {
    private LoadingDialogs() {
    }
}
