/*
 * Runnable that, when run, passes the stored manager and change to s.b when mode is 0 and to s.a
 * for any other mode.
 */
package unnamed;

import androidx.fragment.app.s;

public final class FragmentChangeRunnable implements Runnable {

  public final int mode;
  public final s manager;
  public final s.b change;

  public FragmentChangeRunnable(s manager, s.b change, int mode) {
    this.mode = mode;
    this.manager = manager;
    this.change = change;
  }

  @Override
  public final void run() {
    switch (mode) {
      case 0:
        s.b(manager, change);
        break;
      default:
        s.a(manager, change);
        break;
    }
  }
}
