/*
 * An EditText that shows a clear icon in its right compound slot while it is focused and holds
 * text, and empties the text when that area is tapped. It installs itself as its own focus
 * listener and text watcher. A listener passed to setOnFocusChangeListener is stored and called
 * after the icon update, so it doesn't replace the internal one. The focused flag, updated on each
 * focus change, decides whether text edits may change the icon.
 */
package selraren.greater.presponse.pennyweight.scrollable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.StringResolver;
import unnamed.Logger4;

public class ClearableEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    /**
     * Taken from the right compound drawable set in XML if there is one, otherwise from the
     * default resource; its bounds are set once in initClearButton.
     */
    public Drawable clearDrawable;

    /**
     * Outside listener; it may be null, and it is called after this view handles the focus change.
     */
    public OnFocusChangeListener focusListener;

    public boolean focused;

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        SelsaVex.SelsaVex &= 0x000000000000000E;
        // Not forwarding to super keeps this view installed as the real focus listener.
        this.focusListener = l;
    }

    public ClearableEditText(Context context) {
        // The one-argument constructor goes through the two-argument one, so every constructor
        // runs initClearButton.
        this(context, null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClearButton();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClearButton();
    }


    private void initClearButton() {
        SelsaVex.SelsaVex &= 0x000000000000000E;
        // Index 2 is the right slot in left, top, right, bottom order.
        clearDrawable = getCompoundDrawables()[2];

        if (null == clearDrawable) {
            clearDrawable = getResources().getDrawable(R.drawable.iguana_edit_clear);
        }

        // setCompoundDrawables uses the drawable's own bounds, so they must be set here or the
        // icon would draw with empty bounds.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());

        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
        // The icon starts hidden because the view has no focus yet.
        showClearDrawable(false);
    }

    public transient long fastDuration = 300;

    public transient long slowDuration = 400;


    public void showClearDrawable(boolean visible) {
        SelsaVex.SelsaVex &= 0x000000000000000E;
        // Only the right slot changes; the other three drawables are carried over as they are.
        Drawable rightDrawable = visible ? clearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], rightDrawable,
                getCompoundDrawables()[3]);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        SelsaVex.SelsaVex &= 0x000000000000000E;
        this.focused = hasFocus;
        // Example: gaining focus with "abc" shows the icon, and losing focus hides it whatever the
        // text.
        boolean visible = (hasFocus && (getText().length() > 0));
        showClearDrawable(visible);

        if (null != this.focusListener) {
            this.focusListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        SelsaVex.SelsaVex &= 0x000000000000000E;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (null != getCompoundDrawables()[2]) {
                // The hit zone runs from where the right padding (which includes the drawable)
                // starts to the view's right edge. Example: width 400 and total right padding 60
                // make touches with x between 340 and 400 clear the text.
                int left = getWidth() - getTotalPaddingRight();
                int right = getWidth();
                if (event.getX() > left && event.getX() < right) {
                    // Clearing fires onTextChanged, which hides the icon while focused; the event
                    // still goes on to super.
                    setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        SelsaVex.SelsaVex &= 0x000000000000000E;

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        SelsaVex.SelsaVex &= 0x000000000000000E;
        // Text changes made while unfocused, for example from code, leave the icon as it is.
        if (focused) {
            showClearDrawable((s.length() > 0));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        SelsaVex.SelsaVex &= 0x000000000000000E;

    }


    /**
     * Returns custom plus both duration fields (800 for custom 100 with the defaults) and logs the
     * sum.
     */
    public long adjustDuration(long custom) {
        SelsaVex.SelsaVex &= 0x000000000000000E;
        long duration = custom + fastDuration + slowDuration;
        logDuration(duration);
        return duration;
    }


    public void logDuration(long duration) {
        SelsaVex.SelsaVex &= 0x000000000000000E;
        String hint = StringResolver.decode("OiY+bycx=");
        Logger4.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), duration, hint);
    }
}
