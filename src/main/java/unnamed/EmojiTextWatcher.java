/*
 * Keeps the emoji spans of one EditText current while the user types, using EmojiCompat.
 * onTextChanged processes only the newly inserted range when EmojiCompat has finished loading.
 * While it is still loading, the watcher registers a lazily created EditTextInitCallback, which
 * reprocesses the whole text through updateEmojis once loading succeeds. setEnabled unregisters
 * any such callback whenever the state changes, and on re-enable it reprocesses the whole text at
 * once.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.WeakReference;

/**
 * {@link TextWatcher}，在实时编辑文本时向 {@link EditText} 添加 Emoji
 */
public final class EmojiTextWatcher implements TextWatcher {
    public final EditText editText;
    public final boolean strictLimit;
    /**
     * Always Integer.MAX_VALUE here; it is passed to process as the replacement limit, so the
     * number of emojis replaced per edit is not capped.
     */
    public final int maxEmojiCount;
    public boolean enabled;
    /**
     * Created on first need by getInitCallback and then reused; setEnabled unregisters it but
     * keeps the reference, so a later loading state registers the same object again.
     */
    public EditTextInitCallback initCallback;

    /**
     * @param editText 附加到 {@link EmojiTextWatcher} 的 {@link EditText}
     * @param strictLimit 在 EmojiCompat 未配置时是否仍然处理文本
     */
    public EmojiTextWatcher(final EditText editText, final boolean strictLimit) {
        //默认情况下，我们永远不会限制emojicount
        this.maxEmojiCount = Integer.MAX_VALUE;
        this.editText = editText;
        this.strictLimit = strictLimit;
        //默认观察者是启用的
        this.enabled = true;
    }

    /**
     * @param enabled 指示是否应启用 {@link EmojiTextWatcher}
     */
    public void setEnabled(final boolean enabled) {
        // Only a real change of state does anything; passing the current value leaves the callback
        // registered and does not reprocess the text.
        if (this.enabled != enabled) {
            //状态改变时，从 EmojiCompat 中注销回调
            if (this.initCallback != null) {
                EmojiCompat.get().unregisterInitCallback(this.initCallback);
            }
            this.enabled = enabled;
            //如果启用，更新编辑文本
            if (enabled) {
                // Re-enabling catches up on text typed while disabled; updateEmojis does nothing
                // unless the load state passed is LOAD_STATE_SUCCEEDED.
                updateEmojis(editText, EmojiCompat.get().getLoadState());
            }
        }
    }

    /**
     * @see TextWatcher#beforeTextChanged(CharSequence, int, int, int)
     */
    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count,
                                  final int after) {

    }

    /**
     * 拦截更改的文本并更新附加的 {@link EditText}
     */
    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before,
                              final int count) {
        // before > count means the edit removed more characters than it inserted (for example,
        // deleting 3 and typing 1), so there is nothing new to process; text that is not Spannable
        // cannot carry emoji spans.
        if (this.editText.isInEditMode() || shouldSkip() || before > count
                || !(s instanceof Spannable)) {
            return;
        }

        final int emojiReplaceStrategy = EmojiCompat.get().getLoadState();
        switch (emojiReplaceStrategy) {
            case EmojiCompat.LOAD_STATE_SUCCEEDED: {
                final Spannable spannable = (Spannable) s;
                // Only the changed range from start to start + count is processed; pasting 5
                // characters at offset 10 processes offsets 10 to 15.
                EmojiCompat.get()
                                                         .process(
                                                                 spannable,
                                                                 start,
                                                                 start + count,
                                                                 maxEmojiCount,
                                                                 0);
                break;
            }
            case EmojiCompat.LOAD_STATE_LOADING:
            case EmojiCompat.LOAD_STATE_DEFAULT:
                // Loading is not finished, so the watcher asks to be told when it is; repeated
                // edits register the same single callback instance.
                EmojiCompat.get().registerInitCallback(getInitCallback());
                break;
            // Any other load state, such as a failed load, leaves the text unprocessed.
            default:
                return;
        }
    }

    /**
     * @see TextWatcher#afterTextChanged(Editable)
     */
    @Override
    public void afterTextChanged(final Editable s) {

    }

    /**
     * 更新 {@link EditText} 的 {@link CharSequence} 中的 Emoji
     */
    public static void updateEmojis(final EditText editText, final int replaceStrategy) {
        // All three must hold: a successful load, a non-null view (the callback's weak reference
        // may already be cleared) and a view attached to a window.
        if (replaceStrategy == EmojiCompat.LOAD_STATE_SUCCEEDED && editText != null
                && editText.isAttachedToWindow()) {
            final Editable content = editText.getEditableText();
            // The selection is read before process rewrites the content and is reapplied after it
            // by EmojiSelectionHelper, so the cursor returns to where it was.
            final int selectionStart = Selection.getSelectionStart(content);
            final int selectionEnd = Selection.getSelectionEnd(content);
            EmojiCompat.get().process(content);
            EmojiSelectionHelper.restoreSelection(content, selectionStart, selectionEnd);
        }
    }

    /**
     * 获取初始化回调实例，
     * emoji状态更改后用它更新emojis
     */
    private EmojiCompat.InitCallback getInitCallback() {
        if (this.initCallback == null) {
            this.initCallback = new EditTextInitCallback(this.editText);
        }

        return this.initCallback;
    }

    /**
     * When strictLimit is true, the watcher goes on even if EmojiCompat is not configured; only a
     * disabled watcher is skipped in that case.
     */
    private boolean shouldSkip() {
        //如果观察者被禁用，则跳过
        return !this.enabled
                //或者当我们不强制限制并且
                // EmojiCompat 未配置时，跳过
                || (!this.strictLimit && !EmojiCompat.isConfigured());
    }

    /**
     * 当 Emoji 准备好时，更新 {@link EditText} 中 Emoji 的回调
     * <p>
     * {@link EditText} 仅以弱引用保留，不阻止其被回收。
     */
    public static final class EditTextInitCallback extends EmojiCompat.InitCallback {
        public final WeakReference<EditText> editTextRef;

        public EditTextInitCallback(final EditText editText) {
            this.editTextRef = new WeakReference<>(editText);
        }

        @Override
        public void onInitialized() {
            super.onInitialized();
            // The referenced EditText may already have been collected, in which case updateEmojis
            // receives null and does nothing.
            updateEmojis(this.editTextRef.get(), EmojiCompat.LOAD_STATE_SUCCEEDED);
        }
    }
}
