package unnamed;

/** Another name its callers use for Logger4. */
public final class InlineOps extends Logger4 {
    private InlineOps() {
    }
}
