package unnamed;

/** Another name its callers use for Logger4. */
public final class BuilderHelper extends Logger4 {
    private BuilderHelper() {
    }
}
