package unnamed;

/** Another name its callers use for Logger4. */
public final class StringParts extends Logger4 {
    private StringParts() {
    }
}
