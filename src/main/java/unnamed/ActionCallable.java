/*
 * Adapts a PendingAction to Callable, so calling it runs perform and always returns null.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ActionCallable implements Callable {

  public final PendingAction target;

  public ActionCallable(PendingAction target) {
    this.target = target;
  }

  @Override
  public final Object call() throws Exception {
    target.perform();
    return null;
  }
}
