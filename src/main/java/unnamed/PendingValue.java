package unnamed;

/** A result of type R that is not there yet (see ResultTask). */
public abstract class PendingValue<R extends ResultValue> {
}
