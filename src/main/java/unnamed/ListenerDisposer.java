/*
 * Completion listener that, when its task finishes, removes its TaskCompleter from the owner
 * registry's pending collection, whatever the task's result.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public final class ListenerDisposer implements ResultListener3 {
    public final TaskRegistry owner;
    public final TaskCompleter completer;

    public ListenerDisposer(TaskRegistry owner, TaskCompleter completer) {
        this.owner = owner;
        this.completer = completer;
    }

    @Override
    public final void onComplete(Task task) {
        TaskRegistry.getPendingTasks(this.owner).remove(this.completer);
    }
}
