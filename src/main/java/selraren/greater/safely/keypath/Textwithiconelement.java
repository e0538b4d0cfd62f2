package selraren.greater.safely.keypath;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import selsavex.SelsaVex;

import unnamed.Logger2;
import unnamed.StringResolver;
import unnamed.Logger4;

/**
 * Staggered grid layout manager that catches exceptions thrown by one overridden step.
 */
public class Textwithiconelement extends StaggeredGridLayoutManager
{
  public transient long delayBase = 300L;
  public transient long delayExtra = 400L;

  /**
   * This four-argument form is the one used when the manager is named in XML.
   */
  public Textwithiconelement(Context paramContext, AttributeSet paramAttributeSet, int paramInt1, int paramInt2)
  {
    super(paramContext, paramAttributeSet, paramInt1, paramInt2);
  }

  public long computeDelay(long paramDelay)
  {
    SelsaVex.SelsaVex &= 0xe;
    long l = delayExtra + delayBase + paramDelay;
    logDelay(l);
    return l;
  }

  public void logDelay(long paramDelay)
  {
    SelsaVex.SelsaVex &= 0xe;
    String suffix = StringResolver.decode("OiY+bycx=");
    Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), paramDelay, suffix);
  }

  // layout errors are logged instead of crashing the list
  @Override
  public void onLayoutChildren(RecyclerView.Recycler paramRecycler, RecyclerView.State paramState)
  {
    SelsaVex.SelsaVex &= 0xe;
    try
    {
      super.onLayoutChildren(paramRecycler, paramState);
      return;
    }
    catch (Exception localException)
    {
      // That pass stops at the failure and is not retried; the exception is only logged.
      Logger2.logError(StringResolver.decode("JBMKXjoEAEkVEQsWBSZPBxEGSwA=="), localException);
    }
  }
}
