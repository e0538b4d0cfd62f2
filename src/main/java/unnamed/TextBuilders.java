package unnamed;

/** Another name its callers use for Logger4. */
public final class TextBuilders extends Logger4 {
    private TextBuilders() {
    }
}
