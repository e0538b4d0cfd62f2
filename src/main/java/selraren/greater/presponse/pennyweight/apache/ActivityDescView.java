package selraren.greater.presponse.pennyweight.apache;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * An activity card's description, folded to maxProgress lines until toggled. progress is the
 * number of lines the whole text takes, counted at each layout, so the card offers its "all
 * text" toggle only when the text is longer than the folded lines.
 */
public class ActivityDescView extends AppCompatTextView {
    public int progress;
    public int maxProgress = Integer.MAX_VALUE;
    private boolean expanded;

    public ActivityDescView(Context context) {
        super(context);
    }

    public ActivityDescView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** One of View's TEXT_ALIGNMENT_* values. */
    public void setAlignment(int alignment) {
        setTextAlignment(alignment);
    }

    /** Sets the text and folds it again. */
    public void setProgress(CharSequence text) {
        expanded = false;
        setText(text);
        super.setMaxLines(maxProgress);
    }

    @Override
    public void setMaxLines(int maxLines) {
        maxProgress = maxLines;
        super.setMaxLines(expanded ? Integer.MAX_VALUE : maxLines);
    }

    /** Unfolds a folded text, folds an unfolded one. */
    public void toggle() {
        expanded = !expanded;
        super.setMaxLines(expanded ? Integer.MAX_VALUE : maxProgress);
    }

    public View getView() {
        return this;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Layout layout = getLayout();
        progress = layout == null ? 0 : layout.getLineCount();
    }
}
