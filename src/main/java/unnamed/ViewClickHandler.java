package unnamed;

import android.view.View;

public final class ViewClickHandler
  implements View.OnClickListener
{
  public final int kind;
  public final RingProductAdapter owner;
  public final RingItem.Entry item;

  public ViewClickHandler(RingProductAdapter ringProductAdapter, RingItem.Entry entry, int kind)
  {
    this.kind = kind;
    this.owner = ringProductAdapter;
    this.item = entry;
  }
  
  @Override
  public final void onClick(View view)
  {
    int kind = this.kind;
    RingItem.Entry entry = this.item;
    RingProductAdapter owner = this.owner;
    // Kind 0 handles the choose action; any other kind is treated as buy.
    switch (kind)
    {
    case 0: 
      RingProductAdapter.onChooseClicked(owner, entry, view);
      return;
    default: 
      RingProductAdapter.onBuyClicked(owner, entry, view);
      return;
    }
  }
}
