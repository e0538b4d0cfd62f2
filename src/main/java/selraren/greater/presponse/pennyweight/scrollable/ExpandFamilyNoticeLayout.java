package selraren.greater.presponse.pennyweight.scrollable;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A family notice shown in its first lines, with an action under it ("look over") that the page
 * wires to show the whole notice.
 */
public class ExpandFamilyNoticeLayout extends LinearLayout {
    private static final int COLLAPSED_LINES = 3;
    private final TextView noticeView;
    private final TextView actionView;

    public ExpandFamilyNoticeLayout(Context context) {
        this(context, null);
    }

    public ExpandFamilyNoticeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        noticeView = new TextView(context);
        noticeView.setMaxLines(COLLAPSED_LINES);
        noticeView.setEllipsize(TextUtils.TruncateAt.END);
        addView(noticeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        actionView = new TextView(context);
        actionView.setGravity(Gravity.END);
        addView(actionView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setNoticeText(CharSequence text) {
        noticeView.setText(text);
    }

    public void setActionText(CharSequence text) {
        actionView.setText(text);
    }

    public void setOnExpandListener(View.OnClickListener listener) {
        actionView.setOnClickListener(listener);
    }
}
