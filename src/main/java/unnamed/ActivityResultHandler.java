package unnamed;

/** Receives the result object of an activity started for a result. */
public interface ActivityResultHandler {
    void handleActivityResult(Object result);
}
