package unnamed;

/** Another name its callers use for Logger4. */
public final class ValueFormatter extends Logger4 {
    private ValueFormatter() {
    }
}
