package unnamed;

import java.util.List;

public final class LogicalOperatorEvaluator extends AbstractCommandHandler {

    public LogicalOperatorEvaluator() {
        this.commands.add(OperatorType.AND);
        this.commands.add(OperatorType.NOT);
        this.commands.add(OperatorType.OR);
    }

    @Override
    public final JsValue execute(String command, ExecutionContext context, List params) {
        switch (ValueConverter.toOperatorType(command)) {
            // Short-circuits. A falsy first operand is returned as it is, and the second is never
            // evaluated. Otherwise the evaluated second operand is returned, not a boolean.
            case AND: {
                JsValue param = (JsValue) UiHelpers.logAndGetItem(OperatorType.AND, 2, params, 0);
                param = context.evaluate(param);
                if (!param.isTruthy()) {
                    return param;
                }

                param = (JsValue) params.get(1);
                return context.evaluate(param);
            }
            // Returns the first operand if it is truthy. Only then is the second skipped.
            case OR: {
                JsValue param = (JsValue) UiHelpers.logAndGetItem(OperatorType.OR, 2, params, 0);
                param = context.evaluate(param);
                if (param.isTruthy()) {
                    return param;
                }
                param = (JsValue) params.get(1);
                return context.evaluate(param);
            }
            case NOT: {
                JsValue param = (JsValue) UiHelpers.logAndGetItem(OperatorType.NOT, 1, params, 0);
                param = context.evaluate(param);
                // Unlike AND and OR, NOT always returns a JsonBoolean.
                return new JsonBoolean(!param.isTruthy());
            }
            default:
                return super.rejectCommand(command);
        }
    }

}
