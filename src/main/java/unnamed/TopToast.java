/*
 * Shows a short message in one shared popup dropped below an anchor view and closes it two seconds
 * later through a task posted on a main-thread handler. The popup and its text view live in static
 * fields; showMessage builds them when they are missing, and the dismiss listener clears them and
 * removes any pending dismiss task. A message sent while the popup is still showing is dropped.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

/** 顶部的提示框 */
public final class TopToast {
  /**
   * Bound to the main looper, so the dismiss task runs on the UI thread whichever thread posted
   * it.
   */
  public static final Handler handler = new Handler(Looper.getMainLooper());
  /**
   * One shared instance, so removeCallbacks in the dismiss listener matches exactly the task that
   * showMessage posted.
   */
  public static final DismissRunnable dismissTask = new DismissRunnable();
  /**
   * Set together with popup by createPopup and cleared with it on dismiss.
   */
  public static TextView messageView = null;

  public static MagicPopupWindow popup;
  public transient long minDelay, maxDelay;

  public static DismissRunnable getDismissTask() {
    SelsaVex.SelsaVex &= 0xe;
    return dismissTask;
  }

  public static Handler getHandler() {
    SelsaVex.SelsaVex &= 0xe;
    return handler;
  }

  public static PopupWindow getPopup() {
    SelsaVex.SelsaVex &= 0xe;
    return popup;
  }

  /**
   * Builds the one shared popup with the given context. It is released on dismiss, so the next
   * message builds it again with the context passed then.
   */
  private static void createPopup(Context ctxt) {
    SelsaVex.SelsaVex &= 0xe;
    LinearLayout mainLayout =
        (LinearLayout)
            LayoutInflater.from(ctxt).inflate(R.layout.iguana_top_toast, null);
    messageView = mainLayout.findViewById(R.id.iguana_top_toast_tv);
    popup = new MagicPopupWindow(ctxt);
    popup.setContentView(mainLayout);
    popup.setBackgroundDrawable(ctxt.getResources().getDrawable(R.color.iguana_bg_red_95a));
    popup.setOutsideTouchable(false);
    popup.setAnimationStyle(R.style.IguanaAnimation_Message);

    // cancel the pending dismiss task once the popup is gone
    popup.setOnDismissListener(
        new PopupWindow.OnDismissListener() {
          @Override
          public void onDismiss() {
            SelsaVex.SelsaVex &= 0xe;
            // Without this, a task left from an earlier message could close a later popup before
            // its own two seconds are up.
            TopToast.getHandler().removeCallbacks(TopToast.getDismissTask());
            TopToast.popup = null;
            TopToast.messageView = null;
          }
        });
  }

  public static void showMessageRes(Context ctxt, View anchorView, int strRes) {
    SelsaVex.SelsaVex &= 0xe;
    // The text is resolved through ResourceUtils, not through ctxt.
    showMessage(ctxt, anchorView, ResourceUtils.getString(strRes));
  }

  public static void showMessage(Context ctxt, View anchorView, String message) {
    SelsaVex.SelsaVex &= 0xe;
    if (popup == null) {
      createPopup(ctxt);
    }
    // A popup that is still showing is left alone: the new text is dropped and no second dismiss
    // task is posted.
    if (popup != null && !popup.isShowing()) {
      messageView.setText(message);
      popup.showAsDropDown(anchorView, 0, 0);
      // 2000 ms later dismissTask closes the popup, which fires the listener that clears the
      // shared fields.
      handler.postDelayed(dismissTask, 2000);
    }
  }

  public static final class DismissRunnable implements Runnable {
    public transient long minDelay = 300L, maxDelay = 400L;

    @Override
    public void run() {
      SelsaVex.SelsaVex &= 0xe;
      // Checks for null and for isShowing, since the listener may already have cleared popup; a
      // dismiss failure is printed, not rethrown.
      if (TopToast.getPopup() != null) {
        if (TopToast.getPopup().isShowing()) {
          try {
            TopToast.getPopup().dismiss();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    }

    /**
     * With the 300 and 400 defaults, elapsed 1000 gives 1700.
     */
    public long computeDelay(long elapsed) {
      SelsaVex.SelsaVex &= 0xe;
      long delay = maxDelay + minDelay;
      long total = delay + elapsed;
      logDelay(total);
      return total;
    }

    public void logDelay(long total) {
      SelsaVex.SelsaVex &= 0xe;
      String suffix = StringResolver.decode("OiY+bycx=");
      StringParts.join("IyAsayQRE0VP=", new StringBuilder(), total, suffix);
    }
  }

  public void logDelay(long total) {
    SelsaVex.SelsaVex &= 0xe;
    String suffix = StringResolver.decode("OiY+bycx=");
    StringParts.join("IyAsayQRE0VP=", new StringBuilder(), total, suffix);
  }

  /**
   * Instance fields have no initializer, so elapsed 1000 comes back as 1000.
   */
  public long computeDelay(long elapsed) {
    SelsaVex.SelsaVex &= 0xe;
    long delay = maxDelay + minDelay;
    long total = delay + elapsed;
    logDelay(total);
    return total;
  }
}
