/*
 * Script-callable function registered under the name "log" that evaluates its arguments and writes
 * one record to the owner's log sink. A single argument is logged as the message at level 3. With
 * two or more arguments, the first is a level code, the second is the message, and up to three
 * more become extra string arguments. The lineBreak and flush flags fixed at construction are
 * passed unchanged to every sink call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogFunction extends ModuleBase {
    
    public final InternalLogger owner;

    public final boolean lineBreak;

    
    public final boolean flush;
    
    public LogFunction(InternalLogger owner, boolean lineBreak, boolean flush) {
        super("log");
        this.owner = owner;
        this.lineBreak = lineBreak;
        this.flush = flush;
    }

    @Override
    public final JsValue invoke(ExecutionContext context, List args) {
        ValueConverter.checkMinArgs("log", 1, args);
        int argCount = args.size();
        if (argCount == 1) {
            ((DefaultLogSink) InternalLogger.getLogSink(this.owner)).log(3, context.evaluate((JsValue) args.get(0)).getStringValue(), Collections.emptyList(), this.lineBreak, this.flush);
           return JsValue.UNDEFINED;
        } else {
            // Level codes are remapped: 2 becomes 4, 3 becomes 1, 6 becomes 2 and 5 stays 5. Every
            // other code, including 4, falls back to 3, so log(6, "x") writes "x" at level 2.
            int levelCode = ValueConverter.toInt(context.evaluate((JsValue) args.get(0)).getNumberValue());
            byte level;
            if (levelCode != 2) {
                if (levelCode != 3) {
                    if (levelCode != 6) {
                        level = (byte) (levelCode != 5 ? 3 : 5);
                    } else {
                        level = 2;
                    }
                } else {
                    level = 1;
                }
            } else {
                level = 4;
            }

            int logLevel = level;
            String message = context.evaluate((JsValue) args.get(1)).getStringValue();
            if (args.size() == 2) {
                ((DefaultLogSink) InternalLogger.getLogSink(this.owner)).log(logLevel, message, Collections.emptyList(), this.lineBreak, this.flush);
               return JsValue.UNDEFINED;
            } else {
                List<String> extraArgs = new ArrayList<>();

                // Arguments from index 2 up to index 4 are kept, so at most three extras are
                // logged: log(5, "m", "a", "b", "c", "d") sends a, b and c and drops d.
                for(int i = 2; i < Math.min(args.size(), 5); ++i) {
                    extraArgs.add(context.evaluate((JsValue) args.get(i)).getStringValue());
                }

                ((DefaultLogSink) InternalLogger.getLogSink(this.owner)).log(logLevel, message, extraArgs, this.lineBreak, this.flush);
               return JsValue.UNDEFINED;
            }
        }
    }
}
