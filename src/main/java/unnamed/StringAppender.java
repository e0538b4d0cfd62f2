package unnamed;

/** Another name its callers use for Logger4. */
public final class StringAppender extends Logger4 {
    private StringAppender() {
    }
}
