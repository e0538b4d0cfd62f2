package unnamed;

import selraren.greater.safely.inroom.recyler.FxzoomblurparamsActivity$CpChatCallbacks;

public final class ActionRunnable2 implements Runnable {
   public final int action;
   public final FxzoomblurparamsActivity$CpChatCallbacks target;

   public ActionRunnable2(FxzoomblurparamsActivity$CpChatCallbacks callbacks, int action) {
      this.action = action;
      this.target = callbacks;
   }

   @Override
   public final void run() {
      // Action 0 shows the load; every other value hides the list.
      switch(this.action) {
         case 0:
            FxzoomblurparamsActivity$CpChatCallbacks.forwardShowLoad(this.target);
            return;
         default:
            FxzoomblurparamsActivity$CpChatCallbacks.forwardHideList(this.target);
            return;
      }
   }
}
