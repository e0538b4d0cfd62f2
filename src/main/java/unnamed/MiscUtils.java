package unnamed;

/** Another name its callers use for Logger4. */
public final class MiscUtils extends Logger4 {
    private MiscUtils() {
    }
}
