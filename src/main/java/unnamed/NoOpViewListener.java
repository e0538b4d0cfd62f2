/*
 * is4 implementation whose a and c callbacks both ignore the view they receive.
 */
package unnamed;

import android.view.View;

public class NoOpViewListener implements is4 {
   @Override
   public void a(View view) {
   }

   @Override
   public void c(View view) {
   }
}
