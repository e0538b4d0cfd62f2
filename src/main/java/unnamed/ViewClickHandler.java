/*
 * Click listener bound to one ring item. Kind 0 reports onChoose to the adapter's listener and any
 * other kind reports onBuy. Nothing happens while that listener is null.
 */
package unnamed;

import android.view.View;

public final class ViewClickHandler
  implements View.OnClickListener
{
  public final int kind;
  public final RingAdapter owner;
  public final RingItem.Info item;

  public ViewClickHandler(RingAdapter ringProductAdapter, RingItem.Info entry, int kind)
  {
    this.kind = kind;
    this.owner = ringProductAdapter;
    this.item = entry;
  }
  
  @Override
  public final void onClick(View view)
  {
    int kind = this.kind;
    RingItem.Info entry = this.item;
    RingAdapter owner = this.owner;
    switch (kind)
    {
    case 0: 
      if (owner.listener != null) owner.listener.onChoose(entry);
      return;
    default: 
      if (owner.listener != null) owner.listener.onBuy(entry);
      return;
    }
  }
}
