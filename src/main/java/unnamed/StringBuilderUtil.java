package unnamed;

/** Another name its callers use for Logger4. */
public final class StringBuilderUtil extends Logger4 {
    private StringBuilderUtil() {
    }
}
