/*
 * A dialog fragment that edits a nickname. showWithArgs stores the length limit, title, hint,
 * starting text and listener and then shows the dialog, and initViews puts them into the views.
 * Each text change trims the input and removes a fixed substring, enables submit only when the
 * result is non-empty and within maxLength, and stores it in the button's tag, which the submit
 * click passes to the listener. A layout listener estimates whether the keyboard is visible and
 * turns on the character counter only while it is.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public class NickNameDialog extends BaseDialogFragment2 implements TextWatcher {

    /**
     * Used for the input filter, the counter maximum and the submit check; it is 0 until
     * showWithArgs sets it.
     */
    private int maxLength;

    private String initialNick;

    private String title;

    private String hint;

    private TextInputLayout inputLayout;

    private TextInputEditText nickEditText;

    private OnNickNameSubmitListener listener;

    private ImageView submitButton;

    /**
     * Last keyboard state seen, starting as hidden; the layout listener acts only when the state
     * changes.
     */
    private boolean keyboardVisible;

    public transient long baseDelay = 300L;

    public transient long extraDelay = 400L;

    public void showWithArgs(int maxLength, String title, String hint, String initialNick, androidx.fragment.app.FragmentManager manager, OnNickNameSubmitListener listener) {
        SelsaVex.SelsaVex &= 0xe;
        this.maxLength = maxLength;
        this.initialNick = initialNick;
        this.title = title;
        this.hint = hint;
        this.listener = listener;
        // The fields must be set before show, because onViewCreated reads them when the view is
        // built.
        show(manager, "");
    }

    @Override
    public boolean isCancelableOnTouchOutside() {
        SelsaVex.SelsaVex &= 0xe;
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        return inflater.inflate(R.layout.iguana_fragment_edit_basic_info_nick, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onViewCreated(view, savedInstanceState);
        // A dialog rebuilt after a rotation or process death has lost the fields and the listener
        // that showWithArgs set, so it closes.
        if (listener == null && savedInstanceState != null) {
            dismissAllowingStateLoss();
        }

        initViews(view);
    }

    private void initViews(View view) {
        SelsaVex.SelsaVex &= 0xe;
        ((TextView) view.findViewById(R.id.iguana_tv_title)).setText(title);
        view.findViewById(R.id.iguana_iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                dismiss();
            }
        });

        inputLayout = view.findViewById(R.id.iguana_textinputlayout);
        inputLayout.setHint(hint);
        nickEditText = view.findViewById(R.id.iguana_edt_nick_name);
        nickEditText.addTextChangedListener(this);

        // Tracks whether the soft keyboard is shown by comparing the visible frame with the root height
        Dimens.addOnGlobalLayoutListener(nickEditText, new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                SelsaVex.SelsaVex &= 0xe;
                Activity activity = NickNameDialog.this.getActivity();
                if (null != activity) {
                    Rect r = new Rect();
                    activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                    int screenHeight = NickNameDialog.this.getActivity().getWindow().getDecorView().getRootView().getHeight();
                    int heightDiff = screenHeight - r.bottom;

                    // With a root height of 2400 and a visible bottom of 1400, the difference is
                    // 1000, which exceeds 800, so the keyboard counts as shown.
                    boolean isKeyboardVisibleCurrent = heightDiff > screenHeight / 3;
                    if (keyboardVisible != isKeyboardVisibleCurrent) {
                        if (isKeyboardVisibleCurrent) {
                            inputLayout.setCounterEnabled(true);
                        } else {
                            // Clearing focus when the keyboard hides leaves the field unfocused
                            // and hides the counter.
                            nickEditText.clearFocus();
                            inputLayout.setCounterEnabled(false);
                        }
                        keyboardVisible = isKeyboardVisibleCurrent;
                    }
                }
            }
        });

        RelativeLayout bottomLayout = view.findViewById(R.id.iguana_rl_bottom);

        submitButton = view.findViewById(R.id.iguana_iv_birthday_submit);
        // Stays disabled until onTextChanged sees a valid name; setText below triggers that check
        // for the starting text.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                // The tag holds the trimmed name set by onTextChanged, not the raw field text.
                String nick = (String) v.getTag();
                if(listener!=null){
                    listener.onSubmit(nick);
                }

            }
        });

        inputLayout.setCounterMaxLength(maxLength);
        // The filter limits the raw text, while the submit check counts the trimmed text.
        nickEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        nickEditText.setText(initialNick);

        // Puts the cursor after the starting text.
        nickEditText.setSelection(nickEditText.getText().length());

        KeyboardUtils.showKeyboardLater(nickEditText);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        SelsaVex.SelsaVex &= 0xe;
        // For example, "  Ana " becomes "Ana", length 3, which passes any maxLength of 3 or more.
        String nick = s.toString().replace(StringResolver.decode("kOHr="), "").trim();
        if (nick.length() > 0 && nick.length() <= maxLength) {
            submitButton.setEnabled(true);
            submitButton.setTag(nick);
        } else {
            // An empty tag goes with the disabled state, so the button never keeps a stale name.
            submitButton.setEnabled(false);
            submitButton.setTag("");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        SelsaVex.SelsaVex &= 0xe;
    }

    public long adjustTime(long rawTimeMillis) {
        SelsaVex.SelsaVex &= 0xe;
        long adjustedTime = extraDelay + baseDelay + rawTimeMillis;
        logTime(adjustedTime);
        return adjustedTime;
    }

    public void logTime(long adjustedTime) {
        SelsaVex.SelsaVex &= 0xe;
        String s = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), adjustedTime, s);
    }

    public interface OnNickNameSubmitListener {
        void onSubmit(String nick);
    }
}
