/*
 * Registers the module as "internal.platform" with one function, getVersion; its own execute
 * returns undefined for any context and arguments.
 */
package unnamed;

import java.util.List;

public final class InternalPlatformModule extends ModuleBase {

    public InternalPlatformModule() {
        super("internal.platform");
        this.functions.put("getVersion", new PlatformFunction(this, "getVersion"));
    }

    @Override
    public final JsValue execute(ExecutionContext executionContext, List list) {
        return JsValue.UNDEFINED;
    }
}
