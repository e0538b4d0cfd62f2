package unnamed;

/** Runs jobs off the calling thread, on the app's shared worker pool. */
public final class TaskExecutor {
    private TaskExecutor() {
    }

    public static void execute(Runnable job) {
        ExecutorUtils.executeOnCachedExecutor(job);
    }
}
