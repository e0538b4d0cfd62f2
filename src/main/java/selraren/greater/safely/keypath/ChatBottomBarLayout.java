/*
 * Runs a chat input bar that switches between a compact options row and an edit row holding a text
 * field, an emoji panel, a push-to-talk sound panel and a spacer under them. Clicks, touches and
 * checkbox changes all lead into the show and hide methods, and each show method first hides the
 * other panel, then reports through Callback. The spacer's height follows the keyboard inset, or
 * the emoji panel's height when the keyboard is gone, until fixSpaceHeight tags it; after that
 * neither insets nor panels resize it. initViews must run before any handler, since every handler
 * reads the views it looks up.
 */
package selraren.greater.safely.keypath;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import selraren.greater.safely.inroom.category.EmojiviewmodelActivity;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import androidx.core.view.ViewCompat;
import unnamed.TextTruncator;
import unnamed.Logger2;
import unnamed.KeyboardUtils;
import unnamed.ResourceUtils;
import unnamed.ToastHelper;
import androidx.core.view.WindowInsetsCompat;
import unnamed.ActivityRouter;
import unnamed.StringResolver;
import unnamed.TextLengthCounter;
import unnamed.Logger4;
import unnamed.TalkListener;
import androidx.core.graphics.Insets;
import unnamed.Dimens;

/**
 * Acts as its own click, touch, text-change and checked-change listener, so each handler tells its
 * sources apart by view identity or id.
 */
public class ChatBottomBarLayout extends LinearLayout implements View.OnClickListener, View.OnTouchListener, ChatInputLayout.TextChangeListener, CompoundButton.OnCheckedChangeListener {

    public CheckBox emojiCheck;
    public TextView sendEntrance;
    public EmojiPagerLayout emojiLayout;
    public RelativeLayout editLayout;
    public LinearLayout soundLayout;
    public LinearLayout optionsLayout;
    public Callback callback;
    /**
     * Limit on the length that TextLengthCounter reports, not on String.length(); afterTextChanged
     * reverts any edit that goes past it.
     */
    public final int maxLength = 9000;
    /**
     * Holds the text as it was before the latest edit, captured in beforeTextChanged, so
     * afterTextChanged can restore it.
     */
    public String previousText = "";
    public TextView talkHint;
    public CheckBox soundCheck;
    public ChatInputLayout inputField;
    public ImageView emojiIcon;
    public ImageView soundIcon;//开麦克
    public ImageView actionButton;
    /**
     * May stay null; every call on it is guarded, so recording touches still update the hint
     * without a listener.
     */
    public TalkListener voiceListener;
    /**
     * Y of the ACTION_DOWN on soundIcon, the reference point for the drag-up-to-cancel distance.
     */
    public float touchStartY;
    /**
     * True while the finger is more than 20dp above touchStartY; it changes only when that side of
     * the threshold changes.
     */
    public boolean cancelPending;
    public transient long shortDelay = 300; // 短延迟时间
    public transient long longDelay = 400; // 长延迟时间

    public View softInputSpace;

    /**
     * onClick's send action and onCheckedChanged call it without a null check, so a callback must
     * be set before the send button is tapped or either checkbox changes.
     */
    public interface Callback {
        void onEditorClosed();

        void onEmojiPanelShown();

        void onSoundPanelShown();

        void onSpaceChanged();

        void onEditorOpened();

        void onPanelStateChanged();

        void onSend(String text);
    }

    /**
     * Adds both stored delays to the argument and logs the sum; with the defaults 300 and 400,
     * computeDelay(100) returns 800.
     */
    public long computeDelay(long baseDelay) {
        SelsaVex.SelsaVex &= 0xe;
        long totalDelay = longDelay + shortDelay + baseDelay;
        logDelay(totalDelay);
        return totalDelay;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, StringResolver.decode("OiY+bycx="));
    }

    /**
     * Does not call initViews, because the child views exist only after inflation; onFinishInflate
     * does the wiring then.
     */
    public ChatBottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Calls initViews at once, since onFinishInflate is not called for a view built in code.
     */
    public ChatBottomBarLayout(Context context) {
        super(context);
        initViews();
    }

    @Override
    public void onFinishInflate() {
        SelsaVex.SelsaVex &= 0xe;
        super.onFinishInflate();
        initViews();
    }

    /**
     * Looks up every child and registers this view on them; the touch listener goes on
     * inputField's inner field and on soundIcon only, which is why onTouch treats any view that is
     * not soundIcon as the text field. setupInsets comes last because its listener reads
     * softInputSpace and emojiLayout.
     */
    private void initViews() {
        SelsaVex.SelsaVex &= 0xe;
        talkHint = findViewById(R.id.iguana_tv_spy_speak_intouch);
        optionsLayout = findViewById(R.id.iguana_ll_opt);
        editLayout = findViewById(R.id.iguana_rl_edit);
        findViewById(R.id.iguana_ll_send_entrance).setOnClickListener(this);
        sendEntrance = findViewById(R.id.iguana_tv_send_entrance);
        sendEntrance.setText(ResourceUtils.getString(R.string.iguana_chat_room_input_tip));
        sendEntrance.setOnClickListener(this);
        inputField = findViewById(R.id.iguana_chat_bottombar_edit);
        actionButton = findViewById(R.id.iguana_chat_bottombar_action);
        soundCheck = findViewById(R.id.iguana_chat_bottombar_sound_cb);
        emojiIcon = findViewById(R.id.iguana_chat_bottombar_emoji_iv);
        emojiCheck = findViewById(R.id.iguana_chat_bottombar_emoji_cb);
        emojiLayout = findViewById(R.id.iguana_chat_bottombar_emoji_layout);
        emojiLayout.setInputField(inputField.getInputField());
        soundLayout = findViewById(R.id.iguana_chat_bottombar_sound_layout);
        soundIcon = findViewById(R.id.iguana_chat_sound_iv);
        softInputSpace = findViewById(R.id.iguana_rl_edit_softinput_space);
        actionButton.setOnClickListener(this);
        soundCheck.setOnCheckedChangeListener(this);
        emojiCheck.setOnCheckedChangeListener(this);
        emojiIcon.setOnClickListener(this);
        inputField.getInputField().setOnTouchListener(this);
        inputField.setListener(this);
        soundIcon.setOnTouchListener(this);
        setupInsets();
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        SelsaVex.SelsaVex &= 0xe;
        // The entrance opens the editor, the emoji icon acts as checking the emoji box unless its
        // panel already shows, and the action button sends the current text and clears the field.
        switch (view.getId()) {
            case R.id.iguana_tv_send_entrance:
                openEditor();
                break;
            case R.id.iguana_chat_bottombar_emoji_iv:
                if (emojiLayout.getVisibility() == View.VISIBLE) {
                    break;
                }
                // Calls the handler directly instead of setChecked, so emojiCheck keeps its
                // current checked state while the panel opens.
                onCheckedChanged(emojiCheck, true);
                break;
            case R.id.iguana_chat_bottombar_action:
                String content = inputField.getText();
                callback.onSend(content);
                inputField.setText("");
                break;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        SelsaVex.SelsaVex &= 0xe;
        // Touches on soundIcon are always consumed, even when a permission or room check fails, so
        // the icon keeps receiving the rest of the gesture.
        if (view == soundIcon) {
            Activity ac = ActivityRouter.getTopActivity();
            if (ac != null && ac instanceof EmojiviewmodelActivity) {
                EmojiviewmodelActivity absBaseActivity = (EmojiviewmodelActivity) ac;
                {
                    // Each event, not only ACTION_DOWN, passes these checks; when ensureNotInRoom
                    // returns true the event is handled now, otherwise the listener handles it on
                    // confirm.
                    if (absBaseActivity.ensurePermissions(1002) && !absBaseActivity.isRestricted()) {
                        // 授权完成后再处理本次按压
                        if (absBaseActivity.ensureNotInRoom(new EmojiviewmodelActivity.OnConfirmListener() {
                            public void onConfirm() {
                                SelsaVex.SelsaVex &= 0xe;
                                handleVoiceTouch(event);
                            }
                        })) {
                            handleVoiceTouch(event);
                        }
                    }
                }
            }
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hideEmojiPanel();
            hideSoundPanel();
            if (callback != null) {
                callback.onPanelStateChanged();
            }
        }
        return false;
    }

    private void handleVoiceTouch(MotionEvent event) {
        SelsaVex.SelsaVex &= 0xe;
        // A new press clears any cancel state left from the previous gesture before recording
        // starts.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //取消发送标志
            cancelPending = false;
            //设置起始Y坐标
            touchStartY = event.getY();

            if (voiceListener != null) {
                voiceListener.onRecordStart();
            }
            soundIcon.setSelected(true);
            talkHint.setTextColor(Color.parseColor(StringResolver.decode("UFkIFlBJVA===")));
            talkHint.setText(ResourceUtils.getString(R.string.iguana_chat_touch_leave_sound_send));
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            touchStartY = 0;
            if (voiceListener != null) {
                voiceListener.onRecordStop();
            }
            soundIcon.setSelected(false);
            talkHint.setTextColor(Color.parseColor(StringResolver.decode("UFQIGwtGVg===")));
            talkHint.setText(ResourceUtils.getString(R.string.iguana_spy_speak_intouch));
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float currentTouchY = event.getY();
            if (voiceListener != null) {
                // Example at density 3, where 20dp is 60px: start at Y 500, moving to 430 gives 70
                // > 60 and reports true once; coming back to 450 gives 50 <= 60 and reports false
                // once.
                if (touchStartY - currentTouchY <= Dimens.dp(20f) && cancelPending) {
                    cancelPending = false;
                    voiceListener.onCancelStateChanged(false);
                } else if (touchStartY - currentTouchY > Dimens.dp(20f) && !cancelPending) {
                    cancelPending = true;
                    voiceListener.onCancelStateChanged(true);
                }
            }
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        SelsaVex.SelsaVex &= 0xe;
        // Runs before each change, so previousText always holds the last text that was within the
        // limit when an edit is rejected.
        previousText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void afterTextChanged(Editable s) {
        SelsaVex.SelsaVex &= 0xe;
        if (s != null && s.length() > 0) {
            updateSendButton(101);
        } else {
            updateSendButton(101);
        }
        // Over maxLength, as counted by TextLengthCounter, the field reverts to the text it had before
        // this edit and a toast explains why.
        if (s != null && TextLengthCounter.countLength(s.toString()) > maxLength) {
            inputField.setText(TextTruncator.truncate(getContext(), previousText, 24));
            // 将光标移动到现在末尾的位置
            if (!previousText.isEmpty()) {
                String currentText = inputField.getText();
                if ((Object) currentText instanceof Spannable) {
                    Spannable spannable = (Spannable) (Object) currentText;
                    Selection.setSelection(spannable, currentText.length());
                }
            }
            ToastHelper.show(getContext(), R.string.iguana_input_too_long_basic);
        }
    }

    /**
     * Enables the send action only when the field holds at least one non-whitespace character; the
     * reason argument is not read.
     */
    public void updateSendButton(int reason) {
        SelsaVex.SelsaVex &= 0xe;
        boolean btnEnable = !inputField.getText().trim().isEmpty();
        actionButton.setEnabled(btnEnable);
    }

    public void setCallback(Callback callback) {
        SelsaVex.SelsaVex &= 0xe;
        this.callback = callback;
    }

    public void setVoiceListener(TalkListener voiceListener) {
        SelsaVex.SelsaVex &= 0xe;
        this.voiceListener = voiceListener;
    }

    /**
     * Both panels close before the keyboard is shown so that they never share the bottom space
     * with it.
     */
    public void openEditor() {
        SelsaVex.SelsaVex &= 0xe;
        hideEmojiPanel();
        hideSoundPanel();
        KeyboardUtils.showKeyboard(inputField.getInputField());
        optionsLayout.setVisibility(View.GONE);
        editLayout.setVisibility(View.VISIBLE);
        if (callback != null) {
            callback.onEditorOpened();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SelsaVex.SelsaVex &= 0xe;
        if (buttonView == emojiCheck) {
            if (isChecked) {
                showEmojiPanel();
                optionsLayout.setVisibility(View.GONE);
                editLayout.setVisibility(View.VISIBLE);
            } else {
                hideEmojiPanel();
            }
        } else if (buttonView == soundCheck) {
            if (isChecked) {
                showSoundPanel();
            } else {
                hidePanels();
            }
        }
        callback.onPanelStateChanged();
    }

    /**
     * When the keyboard inset is 0 and the emoji panel is visible, the target is the panel's
     * measured height; otherwise it is the keyboard inset. Example: keyboard closed with a 600px
     * panel gives 600, so the spacer stays under the panel; keyboard at 800 gives 800. It animates
     * only when the target differs from the current height.
     */
    private void setupInsets() {
        SelsaVex.SelsaVex &= 0xe;
        ViewCompat.setOnApplyWindowInsetsListener(this, new androidx.core.view.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                SelsaVex.SelsaVex &= 0xe;
                if (isSpaceAdjustable()) {
                    Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
                    int expectHeight = (imeInsets.bottom == 0 && emojiLayout.getVisibility() == VISIBLE) ?
                            emojiLayout.getMeasuredHeight() : imeInsets.bottom;
                    if (expectHeight != softInputSpace.getLayoutParams().height) {
                        Logger2.log(StringResolver.decode("Og8bWx08AFcdAQ0=="), StringResolver.decode("JQgOWUc5D10XAApTQkgO=") + imeInsets);
                        animateSpace(softInputSpace.getLayoutParams().height, expectHeight); // 添加动画效果
                    }
                }
                // Returns the insets with their system window part consumed.
                return insets.consumeSystemWindowInsets();
            }
        });
    }

    /**
     * The spacer can be resized unless fixSpaceHeight has tagged it; a missing spacer also counts
     * as adjustable.
     */
    private boolean isSpaceAdjustable() {
        SelsaVex.SelsaVex &= 0xe;
        return softInputSpace == null || !StringResolver.decode("FQgTSw0==").equals(softInputSpace.getTag());
    }

    // 固定占位高度，之后不再跟随输入法变化
    public void fixSpaceHeight(int height) {
        // The insets listener is removed first so keyboard changes cannot animate over the fixed
        // height, and the tag makes the posted resizes in the show and hide methods skip as well.
        SelsaVex.SelsaVex &= 0xe;
        ViewCompat.setOnApplyWindowInsetsListener(this, null);
        softInputSpace.getLayoutParams().height = height;
        softInputSpace.requestLayout();
        softInputSpace.setTag(StringResolver.decode("FQgTSw0=="));
    }

    /**
     * The spacer is sized in a posted task so it reads the panel's measured height after the
     * layout pass that follows making it visible.
     */
    public void showEmojiPanel() {
        SelsaVex.SelsaVex &= 0xe;
        hideSoundPanel();
        KeyboardUtils.hideKeyboard(inputField.getInputField());
        emojiLayout.setVisibility(View.VISIBLE);
        if (callback != null) {
            callback.onEmojiPanelShown();
            callback.onSpaceChanged();
        }
        if (isSpaceAdjustable()) {
            post(this::expandToEmojiHeight);
        }
    }

    /**
     * Leaves the spacer as it is; hidePanels collapses it when needed.
     */
    public void hideEmojiPanel() {
        SelsaVex.SelsaVex &= 0xe;
        emojiCheck.setChecked(false);
        emojiLayout.setVisibility(View.GONE);
    }

    /**
     * Checking the box first means the handler, if it fires, only repeats this method's own steps.
     */
    public void showSoundPanel() {
        SelsaVex.SelsaVex &= 0xe;
        soundCheck.setChecked(true);
        hideEmojiPanel();
        soundLayout.setVisibility(View.VISIBLE);
        if (callback != null) {
            callback.onSoundPanelShown();
            callback.onSpaceChanged();
        }
        if (isSpaceAdjustable()) {
            post(this::expandToSoundHeight);
        }
    }

    public void hideSoundPanel() {
        SelsaVex.SelsaVex &= 0xe;
        soundCheck.setChecked(false);
        soundLayout.setVisibility(View.GONE);
    }

    /**
     * Notifies the callback before the rows swap and the keyboard closes.
     */
    public void showOptions() {
        SelsaVex.SelsaVex &= 0xe;
        if (callback != null) {
            callback.onEditorClosed();
        }
        optionsLayout.setVisibility(View.VISIBLE);
        editLayout.setVisibility(View.GONE);
        KeyboardUtils.hideKeyboard(inputField.getInputField());
    }

    public void hidePanels() {
        SelsaVex.SelsaVex &= 0xe;
        // Visibility is tested before the hide calls below, which would make this test always
        // false.
        if ((emojiLayout.getVisibility() == View.VISIBLE
                || soundLayout.getVisibility() == View.VISIBLE) && isSpaceAdjustable()) {
            post(this::collapseSpace);
        }
        hideEmojiPanel();
        hideSoundPanel();
        showOptions();
    }

    private void collapseSpace() {
        SelsaVex.SelsaVex &= 0xe;
        softInputSpace.getLayoutParams().height = 0;
        softInputSpace.requestLayout();
    }

    private void expandToEmojiHeight() {
        SelsaVex.SelsaVex &= 0xe;
        softInputSpace.getLayoutParams().height = emojiLayout.getMeasuredHeight();
        softInputSpace.requestLayout();
    }

    private void expandToSoundHeight() {
        SelsaVex.SelsaVex &= 0xe;
        softInputSpace.getLayoutParams().height = soundLayout.getMeasuredHeight();
        softInputSpace.requestLayout();
    }

    /**
     * Animates the spacer over 100 ms at constant speed, writing each frame's value into its
     * layout height.
     */
    private void animateSpace(int from, int to) {
        SelsaVex.SelsaVex &= 0xe;
        ValueAnimator valueAnimator = ValueAnimator.ofInt(from, to);
        valueAnimator.setDuration(100); // 动画持续时间
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(animation -> {
            onSpaceAnimated(to, animation);
        });
        valueAnimator.start();
    }

    private void onSpaceAnimated(int to, ValueAnimator animation) {
        SelsaVex.SelsaVex &= 0xe;
        softInputSpace.getLayoutParams().height = (int) animation.getAnimatedValue();
        softInputSpace.requestLayout();
        // Fires onSpaceChanged only on the frame that reaches the target, so a move from 0 to 800
        // reports once, at 800, and not on the frames in between.
        if (softInputSpace.getLayoutParams().height == to && callback != null) {
            callback.onSpaceChanged();
        }
    }

}
