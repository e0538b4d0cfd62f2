/*
 * Wraps another KeyListener so key-down events are offered to EmojiCompat first, and the wrapped
 * listener only sees them when EmojiCompat declines. Every other callback passes straight through
 * to the wrapped listener, which owns the meta-key state and the input type.
 */
package unnamed;

import android.text.Editable;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.View;

public final class EmojiKeyListener implements KeyListener {
    public final EmojiKeyDelegate emojiDelegate;
    public final KeyListener keyListener;

    /**
     * Instance wrapper around the static EmojiCompat call, so the two-argument constructor can
     * substitute another delegate.
     */
    public static final class EmojiKeyDelegate {
        public boolean handleEmojiKey(Editable editable, int keyCode, KeyEvent event) {
            return androidx.emoji2.text.EmojiCompat.handleOnKeyDown(editable, keyCode, event);
        }
    }

    public EmojiKeyListener(KeyListener keyListener) {
        this(keyListener, new EmojiKeyDelegate());
    }

    public EmojiKeyListener(KeyListener keyListener, EmojiKeyDelegate emojiDelegate) {
        super();
        this.keyListener = keyListener;
        this.emojiDelegate = emojiDelegate;
    }

    @Override
    public void clearMetaKeyState(View view, Editable content, int states) {
        this.keyListener.clearMetaKeyState(view, content, states);
    }

    @Override
    public int getInputType() {
        return this.keyListener.getInputType();
    }

    @Override
    public boolean onKeyDown(View view, Editable content, int keyCode, KeyEvent event) {
        // The || short-circuits: when handleEmojiKey returns true, the wrapped onKeyDown is never
        // called, so one key press is never handled twice.
        boolean handled = this.emojiDelegate.handleEmojiKey(content, keyCode, event)
                || this.keyListener.onKeyDown(view, content, keyCode, event);
        return handled;
    }

    @Override
    public boolean onKeyOther(View view, Editable content, KeyEvent event) {
        return this.keyListener.onKeyOther(view, content, event);
    }

    @Override
    public boolean onKeyUp(View view, Editable content, int keyCode, KeyEvent event) {
        return this.keyListener.onKeyUp(view, content, keyCode, event);
    }
}
