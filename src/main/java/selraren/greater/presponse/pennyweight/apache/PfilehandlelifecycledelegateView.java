package selraren.greater.presponse.pennyweight.apache;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text that folds to a few lines, with a toggle below it that unfolds and folds it again. The
 * toggle shows only while folding is enabled and the text is longer than the folded lines.
 */
public class PfilehandlelifecycledelegateView extends LinearLayout {
    public final TextView contentView;
    public final ImageView toggleView;
    public int collapsedLines = 3;
    public boolean expandEnabled = true;
    public boolean expanded;

    public PfilehandlelifecycledelegateView(Context context) {
        this(context, null);
    }

    public PfilehandlelifecycledelegateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentView = new TextView(context);
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggleView = new ImageView(context);
        LayoutParams toggleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        toggleParams.gravity = Gravity.START;
        addView(toggleView, toggleParams);
        toggleView.setVisibility(GONE);
        toggleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                applyFold();
            }
        });
        applyFold();
    }

    public void setContent(CharSequence content) {
        expanded = false;
        contentView.setText(content);
        applyFold();
    }

    public void setContentTextColor(int color) {
        contentView.setTextColor(color);
    }

    /** Size in sp. */
    public void setContentTextSize(float size) {
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setCollapsedLines(int lines) {
        collapsedLines = lines;
        applyFold();
    }

    /** Extra space between lines, in dp. */
    public void setLineSpacingExtra(float extra) {
        contentView.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, extra,
                getResources().getDisplayMetrics()), 1f);
    }

    public void setLineSpacing(float extra) {
        setLineSpacingExtra(extra);
    }

    public void setSpacing(float extra) {
        setLineSpacingExtra(extra);
    }

    public void setToggleDrawable(int resId) {
        toggleView.setImageResource(resId);
    }

    public void setExpandEnabled(boolean enabled) {
        expandEnabled = enabled;
        applyFold();
    }

    public void setTextClickListener(OnClickListener listener) {
        contentView.setOnClickListener(listener);
    }

    public void setContentClickListener(OnClickListener listener) {
        setTextClickListener(listener);
    }

    public void applyFold() {
        boolean folded = expandEnabled && !expanded;
        contentView.setMaxLines(folded ? collapsedLines : Integer.MAX_VALUE);
        toggleView.setSelected(expanded);
        contentView.post(new Runnable() {
            @Override
            public void run() {
                Layout layout = contentView.getLayout();
                int lines = layout == null ? 0 : layout.getLineCount();
                boolean longer = contentView.getMaxLines() == collapsedLines
                        ? lines > 0 && layout.getEllipsisCount(lines - 1) > 0
                        : lines > collapsedLines;
                toggleView.setVisibility(expandEnabled && longer ? VISIBLE : GONE);
            }
        });
    }
}
