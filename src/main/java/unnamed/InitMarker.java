package unnamed;

/** Marks PurchaseToken's own constructor call; it carries nothing. */
public final class InitMarker {
    private InitMarker() {
    }
}
