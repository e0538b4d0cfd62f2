package unnamed;

/**
 * Both getters always return null, so callers must handle null.
 */
public final class TaskSourceHolder {
    public final TaskSource<?> getTaskSource() {
        return null;
    }

    public final TaskCompleter<Boolean> getBooleanTask() {
        return null;
    }
}
