package unnamed;

/** Another name its callers use for Logger4. */
public final class TraceLog extends Logger4 {
    private TraceLog() {
    }
}
