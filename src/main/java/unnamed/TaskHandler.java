package unnamed;

/** Work whose result completes a task: run on its turn, its result (or failure) goes to the completer. */
public interface TaskHandler {
    Object call() throws Exception;

    @SuppressWarnings({"unchecked", "rawtypes"})
    static void completeTask(TaskHandler handler, TaskCompleter completer) {
        try {
            completer.trySetResult(handler.call());
        } catch (Exception e) {
            completer.trySetException(e);
        }
    }
}
