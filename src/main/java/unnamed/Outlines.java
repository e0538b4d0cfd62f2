package unnamed;

/** Another name its callers use for Logger4. */
public final class Outlines extends Logger4 {
    private Outlines() {
    }
}
