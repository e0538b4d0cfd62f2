package unnamed;

/** Turns a stack trace into the frames worth keeping (same array when nothing is dropped). */
public interface StackTraceFilter {
    StackTraceElement[] trimStackTrace(StackTraceElement[] frames);
}
