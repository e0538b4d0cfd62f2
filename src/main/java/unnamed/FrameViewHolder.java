/*
 * RecyclerView view holder whose item view is a FrameLayout built in code by create. The frame
 * fills its parent, gets a newly generated view id and has state saving turned off.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class FrameViewHolder extends RecyclerView.ViewHolder {
   private FrameViewHolder(FrameLayout layout) {
      super(layout);
   }

   public static FrameViewHolder create(ViewGroup group) {
      FrameLayout layout = new FrameLayout(group.getContext());
      // -1 is MATCH_PARENT for both width and height.
      layout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
      layout.setId(android.view.View.generateViewId());
      layout.setSaveEnabled(false);
      return new FrameViewHolder(layout);
   }

   public FrameLayout getLayout() {
      // The cast holds because the only constructor receives the FrameLayout built in create.
      return (FrameLayout)this.itemView;
   }
}
