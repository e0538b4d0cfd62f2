package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import sak.ipa.rty.R;

/**
 * The app's message dialog: a content area that subclasses fill, and a confirm and a cancel button
 * at the bottom. A button is shown once it is given a text; its listener is told which button was
 * pressed (BUTTON_POSITIVE or BUTTON_NEGATIVE) and closes the dialog itself.
 */
public class DialogInterface2 extends Dialog {

    public enum ContentType {
        MESSAGE
    }

    public TextView confirmButton;
    public TextView cancelButton;
    private CharSequence confirmText;
    private CharSequence cancelText;
    private ResultNotifier confirmListener;
    private ResultNotifier cancelListener;
    private boolean singleButton;

    public DialogInterface2(Context context) {
        super(context, R.style.IguanaBase_dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iguana_rc_dialog);
        confirmButton = (TextView) findViewById(R.id.iguana_rc_dialog_confirm);
        cancelButton = (TextView) findViewById(R.id.iguana_rc_dialog_cancel);
        bindButton(confirmButton, confirmText, confirmListener, BUTTON_POSITIVE);
        bindButton(cancelButton, singleButton ? null : cancelText, cancelListener, BUTTON_NEGATIVE);
    }

    private void bindButton(TextView button, CharSequence text, ResultNotifier listener, int which) {
        if (text == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onNotify(this, which);
            } else {
                dismiss();
            }
        });
    }

    public void setPositiveButton(CharSequence text, ResultNotifier listener) {
        confirmText = text;
        confirmListener = listener;
        if (confirmButton != null) {
            bindButton(confirmButton, text, listener, BUTTON_POSITIVE);
        }
    }

    public void setNegativeButton(CharSequence text, ResultNotifier listener) {
        cancelText = text;
        cancelListener = listener;
        if (cancelButton != null) {
            bindButton(cancelButton, singleButton ? null : text, listener, BUTTON_NEGATIVE);
        }
    }

    public void setConfirmButton(CharSequence text, ResultNotifier listener) {
        setPositiveButton(text, listener);
    }

    public void setCancelButton(CharSequence text, ResultNotifier listener) {
        setNegativeButton(text, listener);
    }

    /** Only the confirm button is shown. */
    public void useSingleButton() {
        singleButton = true;
        if (cancelButton != null) {
            cancelButton.setVisibility(View.GONE);
        }
    }
}
