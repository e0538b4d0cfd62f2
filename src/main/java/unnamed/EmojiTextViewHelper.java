/*
 * Wraps the androidx emoji2 EmojiTextViewHelper for one TextView, built with its second argument
 * false. It forwards input filters, transformation methods and the enabled flag to that helper.
 * initAttributes reads emojiCompatEnabled from the AppCompatTextView styleable, using the given
 * default style attribute, and applies the value through setEnabled.
 */
package unnamed;

import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.widget.TextView;

public final class EmojiTextViewHelper {

    public final TextView textView;
    public final androidx.emoji2.viewsintegration.EmojiTextViewHelper emojiInputHelper;

    public EmojiTextViewHelper(TextView textView) {
        this.textView = textView;
        this.emojiInputHelper = new androidx.emoji2.viewsintegration.EmojiTextViewHelper(this.textView, false);
    }

    public InputFilter[] getFilters(InputFilter[] filters) {
        return this.emojiInputHelper.getFilters(filters);
    }


    public boolean isEnabled() {
        return this.emojiInputHelper.isEnabled();
    }

    public void initAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = this.textView.getContext().obtainStyledAttributes(attrs, androidx.appcompat.R.styleable.AppCompatTextView, defStyleAttr, 0);
        // Emoji support stays on when the attribute is absent.
        boolean isEnabled = true;
        try {
            if (a.hasValue(androidx.appcompat.R.styleable.AppCompatTextView_emojiCompatEnabled)) {
                isEnabled = a.getBoolean(androidx.appcompat.R.styleable.AppCompatTextView_emojiCompatEnabled, true);
            }
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws; setEnabled runs
            // only after the array is recycled.
            a.recycle();
        }
        setEnabled(isEnabled);
    }

    /**
     * Forwards the flag to the emoji helper's setAllCaps, so it changes all-caps handling and not
     * the enabled state.
     */
    public void applyEnabled(boolean enabled) {
        this.emojiInputHelper.setAllCaps(enabled);
    }

    public void setEnabled(boolean enabled) {
        this.emojiInputHelper.setEnabled(enabled);
    }

    public TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
        return this.emojiInputHelper.wrapTransformationMethod(transformationMethod);
    }
}
