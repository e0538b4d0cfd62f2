package unnamed;

/** Another name its callers use for Logger4. */
public final class TraceLogger extends Logger4 {
    private TraceLogger() {
    }
}
