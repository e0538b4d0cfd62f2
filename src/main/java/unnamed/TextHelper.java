package unnamed;

/** Another name its callers use for Logger4. */
public final class TextHelper extends Logger4 {
    private TextHelper() {
    }
}
