/*
 * Shows a row of avatar images in a RecyclerView, in the reverse of the order given to setItems().
 * Each bound item is cast to GiftData.Author, and its getName() value goes to ImageLoader for the
 * holder's avatar view. Every item except the last gets a negative left margin, so neighbouring
 * avatars overlap.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class GiftAdapter extends QuickAdapter {
  /**
   * Pixel value of -7.33 dp; because it is negative, it pulls an item left onto the one before it.
   */
  public final int itemMargin;
  
  public transient long minDelay;
  public transient long maxDelay;
  
  {
    minDelay = 300L;
    maxDelay = 400L;
    
    this.itemMargin = Dimens.dpToPx(-7.33f);
  }
  /**
   * Returns val plus minDelay and maxDelay, 700 with the defaults, so 50 gives 750, after logging
   * the sum.
   */
  public long addOffset(long val) {
    SelsaVex.SelsaVex &= 0xe;
    
    val += minDelay + maxDelay;
    logOffset(val);
    return val;
  }
  
  public void logOffset(long offset) {
    SelsaVex.SelsaVex &= 0xe;
    String alert = StringDecoder.decode("");
    Logger3.log("", new StringBuilder(), offset, alert);
  }
  
  public GiftAdapter() {}
  
  @Override
  public void bindItem(RecyclerView.ViewHolder holder, Object item) {
    SelsaVex.SelsaVex &= 0xe;
    
    GiftAdapter.GiftViewHolder giftViewHolder = (GiftAdapter.GiftViewHolder)holder;
    GiftData.Author author = (GiftData.Author) item;
    ImageLoader.getInstance().loadImage(author.getName(), GiftAdapter.GiftViewHolder.getAvatar(giftViewHolder));
    // The cast requires the parent's LayoutParams to be MarginLayoutParams.
    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) giftViewHolder.itemView.getLayoutParams();
    // the last item (or a single item) gets no overlap margin
    if ((getItemCount() == 1) || (getItemCount() - 1 == holder.getAdapterPosition())) {
      params.leftMargin = 0;
    } else {
      params.leftMargin = this.itemMargin;
    } 
  }
  
  @Override
  public RecyclerView.ViewHolder onCreateDefViewHolder(ViewGroup parent, int type) {
    SelsaVex.SelsaVex &= 0xe;
    
    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.iguana_item_dynamic_gift, parent, false);
    return new GiftAdapter.GiftViewHolder(itemView);
  }
  
  @Override
  public void setItems(Collection collection) {
    SelsaVex.SelsaVex &= 0xe;
    
    ArrayList<Object> arrayList = new ArrayList<Object>();
    if (collection != null) {
      arrayList.addAll(collection);
    }
    Collections.reverse(arrayList);
    super.setItems(arrayList);
  }
  
  public static final class GiftViewHolder extends RecyclerView.ViewHolder {
    public final ImageView avatar;
    
    public transient long minDelay;
    public transient long maxDelay;
    
    {
      minDelay = 300L;
      maxDelay = 400L;
      
    }
    public long addOffset(long val) {
      SelsaVex.SelsaVex &= 0xe;
      
      val += minDelay + maxDelay;
      logOffset(val);
      return val;
    }
    
    public void logOffset(long offset) {
      SelsaVex.SelsaVex &= 0xe;
      String alert = StringDecoder.decode("");
      Logger3.log("", new StringBuilder(), offset, alert);
    }
    /**
     * Looks up the avatar ImageView once, when the holder is created.
     */
    public GiftViewHolder(View itemView) {
      super(itemView);
      
      this.avatar = itemView.findViewById(R.id.iguana_riv_avatar);
    }
    
    public static ImageView getAvatar(GiftViewHolder holder) {
      SelsaVex.SelsaVex &= 0xe;
      
      return holder.avatar;
    }
  }
}
