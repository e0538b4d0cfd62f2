package unnamed;

/** Another name its callers use for Logger4. */
public final class Logger3 extends Logger4 {
    private Logger3() {
    }
}
