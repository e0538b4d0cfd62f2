/*
 * An action that, when executed, runs one of two static TaskOwner methods on the stored request:
 * kind 0 runs runPrimary, any other kind runs runSecondary, and execute returns that method's
 * result.
 */
package unnamed;

public final class SwitchingTask implements Publisher.Action {
    public final int kind;
    public final TaskOwner owner;
    public final Item2 request;

    public SwitchingTask(TaskOwner taskOwner, Item2 item2, int i) {
        this.kind = i;
        this.owner = taskOwner;
        this.request = item2;
    }

    @Override
    public final Object execute() {
        int kind = this.kind;
        Item2 item2 = this.request;
        TaskOwner taskOwner = this.owner;
        switch (kind) {
            case 0:
                return TaskOwner.runPrimary(taskOwner, item2);
            default:
                return TaskOwner.runSecondary(taskOwner, item2);
        }
    }
}
