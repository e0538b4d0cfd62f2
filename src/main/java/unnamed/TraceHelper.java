package unnamed;

/** Another name its callers use for Logger4. */
public final class TraceHelper extends Logger4 {
    private TraceHelper() {
    }
}
