/*
 * Dialog that shows a scrollable text message and can count down on its cancel button. The content
 * view is inflated once in onCreate, the stored message, gravity and text size are applied to it
 * then, and show applies the message again before each display. countdownRunnable ticks once a
 * second, relabels cancelButton with the remaining count and dismisses at zero. dismiss zeroes the
 * count and removes pending ticks.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public class CountdownTextDialog extends DialogInterface2 {
    public CharSequence message;
    public TextView messageView;
    public int textSize;
    /**
     * Ticks left. The runnable decrements before relabelling, so a start of 3 shows 2, 1, 0 and
     * then dismisses on the third tick.
     */
    public int countdown;
    public ScrollView scrollView;
    public View contentView;
    /**
     * Fixed at -1, so attachContent never calls setLineSpacing and the layout's spacing is kept.
     */
    public final int lineSpacing = -1;
    public int gravity = Gravity.CENTER;

    public final Runnable countdownRunnable = new Runnable() {
        @Override
        public final void run() {
            SelsaVex.SelsaVex &= 14;
            CountdownTextDialog dialog = CountdownTextDialog.this;
            decrementCountdown(dialog);
            // The label is the cancel text followed by the current count between two fixed
            // strings.
            cancelButton.setText(new StringBuilder().append(ResourceUtils.getString(R.string.iguana_cancel)).append(StringResolver.decode("Ww===")).append(countdownOf(dialog)).append(StringResolver.decode("Wg===")).toString());
            if (countdownOf(dialog) > 0) {
                // Reposts itself on the button's handler one second later while the count stays
                // positive.
                cancelButton.postDelayed(this, 1000);
                return;
            }
            dismiss();
        }
    };

    public CountdownTextDialog(Context context) {
        super(context);
        initDefaults();
    }

    public void initDefaults() {
        SelsaVex.SelsaVex &= 14;
        // A message set before this runs (ConfirmDialog sets it first) is kept.
        if (this.message == null) {
            this.message = "";
        }
    }

    public static int countdownOf(CountdownTextDialog dialog) {
        SelsaVex.SelsaVex &= 14;
        return dialog.countdown;
    }

    /**
     * Returns the value from before the decrement. The runnable ignores the return value.
     */
    public static int decrementCountdown(CountdownTextDialog dialog) {
        SelsaVex.SelsaVex &= 14;
        return dialog.countdown--;
    }

    /**
     * Reuses contentView when it exists, so the message, gravity and size are only applied when
     * the content is first built. The view is then added to the scroll view.
     */
    private void attachContent() {
        SelsaVex.SelsaVex &= 14;
        this.scrollView = findViewById(R.id.iguana_rc_dialog_content_scrollview);
        View view = this.contentView;
        if (view == null) {
            view = inflateContent(this.scrollView);
            this.messageView = view.findViewById(R.id.iguana_rc_dialog_text_textview);
            this.messageView.setText(this.message);
            this.messageView.setGravity(this.gravity);
            int size = this.textSize;
            if (size > 0) {
                // A value of 0 or less keeps the size set by the layout.
                this.messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
            }
            int spacing = this.lineSpacing;
            if (spacing >= 0) {
                this.messageView.setLineSpacing(spacing, 1f);
            }
            this.contentView = view;
        }
        this.scrollView.addView(view);
        this.scrollView.requestLayout();
    }

    public View inflateContent(ViewGroup viewGroup) {
        SelsaVex.SelsaVex &= 14;
        // attachToRoot is false, so the caller must add the view; attachContent adds it to
        // scrollView.
        return getLayoutInflater().inflate(R.layout.iguana_rc_dialog_text, viewGroup, false);
    }

    public TextView getMessageView() {
        SelsaVex.SelsaVex &= 14;
        return this.messageView;
    }

    /**
     * Only stores the text. The message view shows it on the next show, or when onCreate builds
     * the content.
     */
    public void setMessage(CharSequence content) {
        SelsaVex.SelsaVex &= 14;
        this.message = content;
    }

    /**
     * Applied at once when the view exists and the size is positive. Otherwise it is stored for
     * attachContent.
     */
    public void setMessageTextSize(int sizeDp) {
        SelsaVex.SelsaVex &= 14;
        this.textSize = sizeDp;
        TextView textView = this.messageView;
        if (textView != null && sizeDp > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp);
        }
    }

    /**
     * Only stored. It takes effect when attachContent first builds the content.
     */
    public void setMessageGravity(int gravity) {
        SelsaVex.SelsaVex &= 14;
        this.gravity = gravity;
    }

    @Override
    public void dismiss() {
        SelsaVex.SelsaVex &= 14;
        super.dismiss();
        this.countdown = 0;
        // Zeroing the count and removing the callback stops a pending tick from relabelling the
        // button or calling dismiss again.
        View view = this.cancelButton;
        if (view != null) {
            view.removeCallbacks(this.countdownRunnable);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 14;
        super.onCreate(savedInstanceState);
        attachContent();
    }

    @Override
    public void show() {
        SelsaVex.SelsaVex &= 14;
        // Applies the message again so that a setMessage after onCreate is shown.
        TextView textView = this.messageView;
        if (textView != null) {
            textView.setText(this.message);
        }
        View view = this.contentView;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        super.show();
    }

}
