package unnamed;

/** Another name its callers use for Logger4. */
public final class TimingLogger extends Logger4 {
    private TimingLogger() {
    }
}
