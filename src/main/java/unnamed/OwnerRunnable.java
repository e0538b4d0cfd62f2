/*
 * Runnable that passes its stored TaskOwner to TaskOwner.runTask when run.
 */
package unnamed;

public final class OwnerRunnable
  implements Runnable
{
  public final TaskOwner owner;

  public OwnerRunnable(TaskOwner taskOwner)
  {
    this.owner = taskOwner;
  }
  
  @Override
  public final void run()
  {
    TaskOwner.runTask(this.owner);
  }
}
