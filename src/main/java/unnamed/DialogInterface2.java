package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import sak.ipa.rty.R;

/**
 * Base of the app's alert dialogs: a frame layout (getLayoutId) with a title, a scrolling content
 * area that subclasses fill, and up to three buttons: negative (cancel, left), neutral (middle)
 * and positive (confirm, right). A button shows only when it has a text. A click hands this
 * dialog and the button's DialogInterface constant to the button's ResultNotifier, and then,
 * unless auto-dismiss is off, dismisses the dialog; a button without a listener only dismisses.
 */
public abstract class DialogInterface2 extends Dialog {
    public TextView titleView;
    public TextView confirmButton;
    public TextView cancelButton;
    public TextView middleButton;

    public CharSequence title;
    public boolean titleHidden;
    public boolean autoDismiss = true;

    private CharSequence positiveText;
    private ResultNotifier positiveListener;
    private int positiveBackground;
    private CharSequence negativeText;
    private ResultNotifier negativeListener;
    private CharSequence neutralText;

    public DialogInterface2(Context context) {
        super(context);
    }

    /** The frame layout: it holds the ids this class and CountdownTextDialog look up. */
    public int getLayoutId() {
        return R.layout.iguana_rc_dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        titleView = findViewById(R.id.iguana_rc_dialog_title);
        confirmButton = findViewById(R.id.iguana_rc_dialog_positive);
        cancelButton = findViewById(R.id.iguana_rc_dialog_negative);
        middleButton = findViewById(R.id.iguana_rc_dialog_neutral);
        bindViews();
    }

    private void bindViews() {
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(titleHidden || TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
        bindButton(confirmButton, positiveText, positiveListener, BUTTON_POSITIVE);
        bindButton(cancelButton, negativeText, negativeListener, BUTTON_NEGATIVE);
        bindButton(middleButton, neutralText, null, BUTTON_NEUTRAL);
        if (confirmButton != null && positiveBackground != 0) {
            confirmButton.setBackgroundResource(positiveBackground);
        }
    }

    private void bindButton(TextView button, CharSequence text, final ResultNotifier listener, final int which) {
        if (button == null) {
            return;
        }
        button.setText(text);
        button.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNotify(DialogInterface2.this, which);
                }
                if (autoDismiss || listener == null) {
                    dismiss();
                }
            }
        });
    }

    private void refresh() {
        if (titleView != null || confirmButton != null || cancelButton != null) {
            bindViews();
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        refresh();
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getContext().getText(titleId));
    }

    public void hideTitle() {
        titleHidden = true;
        refresh();
    }

    public void setPositiveButton(CharSequence text, ResultNotifier listener) {
        positiveText = text;
        positiveListener = listener;
        refresh();
    }

    public void setNegativeButton(CharSequence text, ResultNotifier listener) {
        negativeText = text;
        negativeListener = listener;
        refresh();
    }

    public void setConfirmButton(CharSequence text, ResultNotifier listener) {
        setPositiveButton(text, listener);
    }

    public void addPositiveButton(CharSequence text, ResultNotifier listener) {
        setPositiveButton(text, listener);
    }

    public void setRightButton(CharSequence text, ResultNotifier listener) {
        setPositiveButton(text, listener);
    }

    public void setCancelButton(CharSequence text, ResultNotifier listener) {
        setNegativeButton(text, listener);
    }

    public void addNegativeButton(CharSequence text, ResultNotifier listener) {
        setNegativeButton(text, listener);
    }

    public void setLeftButton(CharSequence text, ResultNotifier listener) {
        setNegativeButton(text, listener);
    }

    /** The middle button, which only dismisses. */
    public void setNeutralButton(CharSequence text) {
        neutralText = text;
        refresh();
    }

    public void setMiddleButtonText(CharSequence text) {
        setNeutralButton(text);
    }

    /** The positive button with its own background drawable. */
    public void setHighlightButton(CharSequence text, int backgroundRes, ResultNotifier listener) {
        positiveBackground = backgroundRes;
        setPositiveButton(text, listener);
    }

    /** Hides or shows the negative button (it shows only while it has a text). */
    public void setShowCancel(boolean show) {
        if (!show) {
            hideNegativeButton();
        }
    }

    public void hideNegativeButton() {
        negativeText = null;
        negativeListener = null;
        refresh();
    }

    /** Leaves the positive button alone. */
    public void useSingleButton() {
        hideNegativeButton();
        neutralText = null;
        refresh();
    }

    public void setSingleButton() {
        useSingleButton();
    }

    /** Whether a button click also dismisses the dialog (it does unless turned off here). */
    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    public void setCancelableOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    /** Builds the views without showing the dialog. */
    public void prepare() {
        create();
    }
}
