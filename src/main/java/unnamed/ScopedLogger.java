/*
 * Fixes a log level and two boolean flags once, then forwards every message with up to three
 * arguments to the parent po5's G method. The overloads fill unused argument slots with null, so
 * log(format, a) calls G with a, null, null.
 */
package unnamed;

public final class ScopedLogger {
   public final boolean throttled;
   public final po5 logger;
   public final int level;
   public final boolean verbose;

   public ScopedLogger(po5 parent, int logLevel, boolean verbose, boolean throttled) {
      this.logger = parent;
      this.level = logLevel;
      this.verbose = verbose;
      this.throttled = throttled;
   }

   public final void log(String format) {
      // G receives level, verbose and throttled in that order, matching the constructor's
      // parameter order for the two flags.
      this.logger.G(this.level, this.verbose, this.throttled, format, (Object)null, (Object)null, (Object)null);
   }

   public final void log(String format, Object arg0) {
      this.logger.G(this.level, this.verbose, this.throttled, format, arg0, (Object)null, (Object)null);
   }

   public final void log(String format, Object arg0, Object arg1) {
      this.logger.G(this.level, this.verbose, this.throttled, format, arg0, arg1, (Object)null);
   }

   public final void log(String format, Object arg0, Object arg1, Object arg2) {
      this.logger.G(this.level, this.verbose, this.throttled, format, arg0, arg1, arg2);
   }
}
