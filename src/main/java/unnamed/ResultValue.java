package unnamed;

/** A result that a PendingValue delivers. */
public interface ResultValue {
}
