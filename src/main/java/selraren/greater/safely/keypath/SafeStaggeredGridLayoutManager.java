/*
 * A StaggeredGridLayoutManager whose layout pass catches any Exception thrown by the standard
 * layout and logs it, so the RecyclerView keeps whatever layout was reached. Only the
 * attribute-set constructor exists, so span count and orientation come from those attributes.
 */
package selraren.greater.safely.keypath;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import selsavex.SelsaVex;

import unnamed.Logger2;
import unnamed.StringResolver;
import unnamed.Logger4;

public class SafeStaggeredGridLayoutManager extends StaggeredGridLayoutManager
{
  public transient long delayBase = 300L;
  public transient long delayExtra = 400L;

  public SafeStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
  {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  public long computeDelay(long delay)
  {
    // Like the other computeDelay methods, this returns 400 + 300 + delay with the default fields,
    // after logging that sum.
    SelsaVex.SelsaVex &= 0xe;
    long total = delayExtra + delayBase + delay;
    logDelay(total);
    return total;
  }

  public void logDelay(long delay)
  {
    SelsaVex.SelsaVex &= 0xe;
    String suffix = StringResolver.decode("OiY+bycx=");
    Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), delay, suffix);
  }

  // layout errors are logged instead of crashing the list
  @Override
  public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state)
  {
    SelsaVex.SelsaVex &= 0xe;
    try
    {
      super.onLayoutChildren(recycler, state);
      return;
    }
    catch (Exception e)
    {
      // The whole exception goes to the log. Errors are not subclasses of Exception, so they still
      // propagate.
      Logger2.logError(StringResolver.decode("JBMKXjoEAEkVEQsWBSZPBxEGSwA=="), e);
    }
  }
}
