/*
 * Module named internal.logger that exposes a top-level log function plus two sub-modules, silent
 * and unmonitored. Each sub-module registers its own log, built from LogFunction with different
 * flag pairs.
 */
package unnamed;

import java.util.List;

public final class InternalLogger extends ModuleBase {
  public final LogSink logSink;

  public InternalLogger(LogSink logSink) {
    super("internal.logger");
    this.logSink = logSink;
    functions.put("log", new LogFunction(this, false, true));
    functions.put("silent", new SilentFunction(this, "silent"));
    ((ModuleBase) functions.get("silent")).register("log", new LogFunction(this, true, true));
    functions.put("unmonitored", new UnmonitoredFunction(this, "unmonitored"));
    ((ModuleBase) functions.get("unmonitored")).register("log", new LogFunction(this, false, false));
  }//end constructor InternalLogger(LogSink) 생성자

  // Getter
  public static LogSink getLogSink(InternalLogger logger) {
    return logger.logSink;
  } //end method

  @Override
  public final JsValue invoke(ExecutionContext context, List arguments) {
    // Calling the module itself does nothing and yields undefined.
    return JsValue.UNDEFINED;
  } // end method invoke(ExecutionContext, List)
} //end class InternalLogger
