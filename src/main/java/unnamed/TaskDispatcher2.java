/*
 * Continuation that picks a relay by kind: 0 uses relayTask, 1 uses relayResult, and any other
 * value uses relayOutcome. Each relay gets the stored completer and the finished task, and its
 * return value becomes the continuation result.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public final class TaskDispatcher2 implements TaskContinuation {
    public final int kind;
    public final TaskCompleter input;

    public TaskDispatcher2(int kind, TaskCompleter input) {
        this.kind = kind;
        this.input = input;
    }

    @Override
    public final Object then(Task task) {
        int kind = this.kind;
        TaskCompleter input = this.input;
        switch (kind) {
            case 0:
                return TaskRelays.relayTask(input, task);
            case 1:
                return TaskRelays.relayResult(input, task);
            default:
                return TaskRelays.relayOutcome(input, task);
        }
    }
}
