package unnamed;

/** Another name its callers use for Logger4. */
public final class StringBuilderUtils extends Logger4 {
    private StringBuilderUtils() {
    }
}
