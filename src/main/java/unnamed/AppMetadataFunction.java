/*
 * Exposes a supplied value as a module function registered under "internal.appMetadata": each
 * evaluate call invokes the Callable, converts its result, and yields JsValue.NONE if the call
 * throws.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.Callable;

public final class AppMetadataFunction extends ModuleBase {
    public final Callable valueSupplier;

    public AppMetadataFunction(String name, Callable callable) {
        super("internal.appMetadata");
        valueSupplier = callable;
    }

    @Override
    public final JsValue evaluate(ExecutionContext executionContext, List list) {
        try {
            return ValueConverter2.fromObject(valueSupplier.call());
        } catch (Exception ignored) {
            return JsValue.NONE;
        }
    }
}
