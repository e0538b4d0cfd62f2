package unnamed;

/** Another name its callers use for ToastHelper. */
public final class ToastUtil extends ToastHelper {
    private ToastUtil() {
    }
}
