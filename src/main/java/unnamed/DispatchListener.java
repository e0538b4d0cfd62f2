/*
 * Forwards a dialog notification to ClickHandler.sendGroupPk, passing the source view, both lists
 * and the handler captured at construction, together with the dialog and the which value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class DispatchListener implements ResultNotifier {
   public final IntWrapper sourceView;
   public final List firstList;
   public final List secondList;
   public final ClickHandler handler;

   public DispatchListener(IntWrapper sourceView, ArrayList firstList, ArrayList secondList, ClickHandler handler) {
      this.sourceView = sourceView;
      this.firstList = firstList;
      this.secondList = secondList;
      this.handler = handler;
   }

   @Override
   public final void onNotify(DialogInterface2 dialog, int which) {
      ClickHandler.sendGroupPk(this.sourceView, this.firstList, this.secondList, this.handler, dialog, which);
   }
}
