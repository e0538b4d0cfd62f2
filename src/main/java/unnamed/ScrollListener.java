/*
 * One scroll listener class serving two targets, chosen by kind: kind 0 passes target to
 * AndroidComposeView.S, and any other kind passes it to ToolTipPopup.a.
 */
package unnamed;

import android.view.ViewTreeObserver;

import androidx.compose.ui.platform.AndroidComposeView;

import com.facebook.login.widget.ToolTipPopup;

public final class ScrollListener
        implements ViewTreeObserver.OnScrollChangedListener {
    public final int kind;
    public final Object target;

    public ScrollListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.ViewTreeObserver.OnScrollChangedListener
    public final void onScrollChanged() {
        int i = this.kind;
        // The cast relies on kind matching the type of target; a mismatch throws
        // ClassCastException on the first scroll change.
        Object obj = this.target;
        switch (i) {
            case 0:
                AndroidComposeView.S((AndroidComposeView) obj);
                return;
            default:
                ToolTipPopup.a((ToolTipPopup) obj);
                return;
        }
    }
}
