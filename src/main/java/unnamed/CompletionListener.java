package unnamed;

public interface CompletionListener<TResult> {
    /**
     * Called with the finished task. TResult does not appear in this signature.
     */
    void onComplete(Task2 task);
}
