package selraren.greater.safely.keypath;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import sak.ipa.rty.R;

import unnamed.ResourceUtils;
import unnamed.TalkListener;

/**
 * The chat screen's input bar: a text field with its send button, two tool buttons and a
 * hold-to-talk button. Sending hands the text to the callback and clears the field; holding the
 * talk button records (moving the finger off it marks the recording to be cancelled). A change
 * of the bar's height (the keyboard opening) is reported too.
 */
public class XpandevicespacefileoperationrequestLayout extends LinearLayout {

    /** What the input bar reports; only the text is required, the rest may be left as they are. */
    public interface FileOperationCallback {
        void onSendText(String text);

        default void onPrimaryToolClick() {
        }

        default void onSecondaryToolClick() {
        }

        default void onLayoutChanged() {
        }

        default void onKeyboardShown() {
        }
    }

    private final EditText input;
    private final Button talk;
    private FileOperationCallback callback;
    private TalkListener talkListener;
    private int inputMode;
    private boolean talkCancelled;

    public XpandevicespacefileoperationrequestLayout(Context context) {
        this(context, null);
    }

    public XpandevicespacefileoperationrequestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        Button primary = new Button(context);
        primary.setText("+");
        primary.setOnClickListener(v -> {
            if (callback != null) callback.onPrimaryToolClick();
        });
        addView(primary);
        input = new EditText(context);
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        talk = new Button(context);
        talk.setText("\u25CF");
        talk.setOnTouchListener(this::onTalkTouch);
        addView(talk);
        Button secondary = new Button(context);
        secondary.setText("\u2605");
        secondary.setOnClickListener(v -> {
            if (callback != null) callback.onSecondaryToolClick();
        });
        addView(secondary);
        Button send = new Button(context);
        send.setText(ResourceUtils.getString(R.string.iguana_send));
        send.setOnClickListener(v -> sendText());
        addView(send);
        input.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && callback != null) callback.onKeyboardShown();
        });
    }

    public void setInputCallback(FileOperationCallback callback) {
        this.callback = callback;
    }

    public void setTalkListener(TalkListener listener) {
        this.talkListener = listener;
    }

    /** How wide the hold-to-talk button is at least, in pixels. */
    public void setTalkButtonWidth(int width) {
        talk.setMinimumWidth(width);
    }

    /** The kind of chat this bar serves (101: a private chat). */
    public void setInputMode(int mode) {
        this.inputMode = mode;
    }

    public int getInputMode() {
        return inputMode;
    }

    /** Closes the keyboard and lets the field lose focus. */
    public void hideInputPanel() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
        input.clearFocus();
    }

    /** The screen went to the background: the keyboard closes. */
    public void onHostPause() {
        hideInputPanel();
    }

    private void sendText() {
        String text = input.getText().toString().trim();
        if (callback != null) {
            callback.onSendText(text);
        }
        input.setText("");
    }

    private boolean onTalkTouch(View v, MotionEvent event) {
        if (talkListener == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                talkCancelled = false;
                talkListener.onRecordStart();
                return true;
            case MotionEvent.ACTION_MOVE:
                Rect bounds = new Rect(0, 0, v.getWidth(), v.getHeight());
                boolean outside = !bounds.contains((int) event.getX(), (int) event.getY());
                if (outside != talkCancelled) {
                    talkCancelled = outside;
                    talkListener.onCancelStateChanged(outside);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                talkListener.onRecordStop();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (callback != null && oldh != 0 && h != oldh) {
            callback.onLayoutChanged();
        }
    }
}
