package unnamed;

/** Another name its callers use for Logger4. */
public final class DelayLogger extends Logger4 {
    private DelayLogger() {
    }
}
