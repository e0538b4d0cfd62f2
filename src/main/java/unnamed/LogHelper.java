package unnamed;

/** Another name its callers use for Logger4. */
public final class LogHelper extends Logger4 {
    private LogHelper() {
    }
}
