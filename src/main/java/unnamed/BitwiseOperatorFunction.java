/*
 * Evaluates the seven bitwise operators with 32-bit integer semantics. The constructor registers
 * each operator type in the inherited commands list. execute parses the operator name back to its
 * type, evaluates each argument through the context and converts the numbers with ValueConverter.
 * It wraps the integer result as a double in a NumberValue.
 */
package unnamed;

import java.util.List;

public final class BitwiseOperatorFunction extends AbstractCommandHandler {
	public BitwiseOperatorFunction() {
		commands.add(OperatorType.BITWISE_AND);
		commands.add(OperatorType.BITWISE_LEFT_SHIFT);
		commands.add(OperatorType.BITWISE_NOT);
		commands.add(OperatorType.BITWISE_OR);
		commands.add(OperatorType.BITWISE_RIGHT_SHIFT);
		commands.add(OperatorType.BITWISE_UNSIGNED_RIGHT_SHIFT);
		commands.add(OperatorType.BITWISE_XOR);
	}

	@Override
	public JsValue execute(String op, ExecutionContext ctx, List args) {
		// Only the first operand goes through ViewFinder.logAndGetItem, which receives the
		// operator and its expected argument count; the second operand is read directly with
		// args.get(1).
		switch (ValueConverter.parseOperator(op)) {
			case BITWISE_AND: {
				double result = ValueConverter.toInt32(ctx.evaluate((JsValue) ViewFinder.logAndGetItem(OperatorType.BITWISE_AND, 2, args, 0)).toNumber())
						& ValueConverter.toInt32(ctx.evaluate((JsValue) args.get(1)).toNumber());
				return new NumberValue(result);
			}
			// NOT is unary, so the expected count is 1; for example ~5 gives -6.
			case BITWISE_NOT: {
				double result = ~ValueConverter.toInt32(ctx.evaluate((JsValue) ViewFinder.logAndGetItem(OperatorType.BITWISE_NOT, 1, args, 0)).toNumber());
				return new NumberValue(result);
			}
			case BITWISE_OR: {
				double result = ValueConverter.toInt32(ctx.evaluate((JsValue) ViewFinder.logAndGetItem(OperatorType.BITWISE_OR, 2, args, 0)).toNumber())
						| ValueConverter.toInt32(ctx.evaluate((JsValue) args.get(1)).toNumber());
				return new NumberValue(result);
			}
			case BITWISE_XOR: {
				double result = ValueConverter.toInt32(ctx.evaluate((JsValue) ViewFinder.logAndGetItem(OperatorType.BITWISE_XOR, 2, args, 0)).toNumber())
						^ ValueConverter.toInt32(ctx.evaluate((JsValue) args.get(1)).toNumber());
				return new NumberValue(result);
			}
			case BITWISE_LEFT_SHIFT: {
				int value = ValueConverter.toInt32(ctx.evaluate((JsValue) ViewFinder.logAndGetItem(OperatorType.BITWISE_LEFT_SHIFT, 2, args, 0)).toNumber());
				// Only the low five bits of the shift count are used, so a count of 33 shifts by 1
				// and a count of 32 shifts by 0.
				int shift = (int) (ValueConverter.toUint32(ctx.evaluate((JsValue) args.get(1)).toNumber()) & 0x1FL);
				double result = value << shift;
				return new NumberValue(result);
			}
			case BITWISE_RIGHT_SHIFT: {
				int value = ValueConverter.toInt32(ctx.evaluate((JsValue) ViewFinder.logAndGetItem(OperatorType.BITWISE_RIGHT_SHIFT, 2, args, 0)).toNumber());
				int shift = (int) (ValueConverter.toUint32(ctx.evaluate((JsValue) args.get(1)).toNumber()) & 0x1FL);
				// >> keeps the sign bit, so -16 >> 2 gives -4.
				double result = value >> shift;
				return new NumberValue(result);
			}
			case BITWISE_UNSIGNED_RIGHT_SHIFT: {
				// The left operand is converted unsigned and held in a long, so >>> never sees a
				// sign bit: -1 becomes 4294967295, and >>> 28 then gives 15, while >>> 0 stays
				// positive.
				long value = ValueConverter.toUint32(ctx.evaluate((JsValue) ViewFinder.logAndGetItem(OperatorType.BITWISE_UNSIGNED_RIGHT_SHIFT, 2, args, 0)).toNumber());
				int shift = (int) (ValueConverter.toUint32(ctx.evaluate((JsValue) args.get(1)).toNumber()) & 0x1FL);
				double result = value >>> shift;
				return new NumberValue(result);
			}
		}
		// Reached when the parsed type matches none of the seven cases.
		return super.rejectCommand(op);
	}
}
