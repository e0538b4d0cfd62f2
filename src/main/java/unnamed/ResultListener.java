package unnamed;

/**
 * Callback2 with its error type fixed to CallbackError. It adds no members.
 */
public interface ResultListener<T> extends Callback2<T, CallbackError> {

}
