package unnamed;

/** Another name its callers use for Logger4. */
public final class LogFormatter extends Logger4 {
    private LogFormatter() {
    }
}
