package unnamed;

/**
 * A route callback that takes the routed page's answer back: Router hands each answer to invoke
 * with its code and JSON text.
 */
public interface CallbackBridge extends Router.RouteCallback {
    void invoke(int code, String data);
}
