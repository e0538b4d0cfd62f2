package unnamed;

import java.util.List;

/** 函数调用 */
public final class FunctionCallEvaluator extends AbstractCommandHandler {

    @Override
    public final JsValue execute(String functionName, ExecutionContext context, List params) {

        // Null, empty or unbound names fail. A name bound to something other than a ModuleBase
        // fails with a different message.
        if (functionName == null || functionName.isEmpty()
                || !context.has(functionName)) {
            throw new IllegalArgumentException(String.format("Command not found: %s", functionName));
        }

        JsValue command = context.lookup(functionName);
        if (!(command instanceof ModuleBase)) {
            throw new IllegalArgumentException(String.format("Function %s is not defined", functionName));
        }
        return ((ModuleBase) command).invoke(context, params);
    }
}
