/*
 * Exposes two accessors that each return null.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public final class TaskSourceHolder {
    public final Task<?> getTaskSource() {
        return null;
    }

    public final TaskCompleter<Boolean> getBooleanTask() {
        return null;
    }
}
