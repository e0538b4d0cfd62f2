/*
 * Wraps a deferred call on a CpChatCallbacks target so it can be posted as a Runnable, with the
 * stored action code choosing which static forward method runs.
 */
package unnamed;

import selraren.greater.safely.inroom.recyler.CpChatCallbacks;

public final class ActionRunnable2 implements Runnable {
   public final int action;
   public final CpChatCallbacks target;

   public ActionRunnable2(CpChatCallbacks callbacks, int action) {
      this.action = action;
      this.target = callbacks;
   }

   @Override
   public final void run() {
      switch(this.action) {
         case 0:
            CpChatCallbacks.forwardShowLoad(this.target);
            return;
         // Any action other than 0 takes the hide path, so an unknown code hides the list instead
         // of failing.
         default:
            CpChatCallbacks.forwardHideList(this.target);
            return;
      }
   }
}
