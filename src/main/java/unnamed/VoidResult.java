package unnamed;

/**
 * The result of a callback that hands nothing back: such callbacks return null.
 */
public final class VoidResult {
    private VoidResult() {
    }
}
