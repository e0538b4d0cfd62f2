package unnamed;

/** Marks PurchaseToken.Builder's own constructor call; it carries nothing. */
public final class BuilderMarker {
    private BuilderMarker() {
    }
}
