/*
 * Registers a getValue method bound to this module and parentScope under a fixed module name;
 * execute itself always returns undefined.
 */
package unnamed;

import java.util.List;

public final class RemoteConfigFunction extends ModuleBase {

    public RemoteConfigFunction(String functionName, Scope2 parentScope) {
        super("internal.remoteConfig");

        methods.put("getValue", new BoundMethod(this, "getValue", parentScope));
    }

    @Override
    public final JsValue execute(ExecutionContext scope, List args) {
        return JsValue.UNDEFINED;
    }
}
