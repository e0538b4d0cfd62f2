/*
 * Replaces the stock paste action of this EditText and leaves every other context-menu action to
 * the framework. For paste, the clipboard text is read and passed through
 * TextTruncator.convertText inside a runnable handed to HandlerUtil. The result is then inserted
 * into the field's Editable on the main thread through MainThread. nextTime and logValue are a
 * separate pair: nextTime adds the two delay fields to its argument and reports the sum through
 * logValue.
 */
package selraren.greater.safely.keypath;

import android.content.Context;
import android.text.ClipboardManager;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.EditText;

import selsavex.SelsaVex;

import unnamed.HandlerUtil;
import unnamed.Logger2;
import unnamed.Logger4;
import unnamed.MainThread;
import unnamed.StringResolver;
import unnamed.TextTruncator;

public class EmojiEditText extends EditText {
  public transient long shortDelay = 300;
  public transient long longDelay = 400;

  public EmojiEditText(Context context) {
    super(context);
  }

  public EmojiEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public EmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Returns longDelay + shortDelay + vvpos and passes that sum to logValue before returning; with
   * the default fields, vvpos 100 gives 400 + 300 + 100 = 800.
   */
  public long nextTime(long vvpos) {
    SelsaVex.SelsaVex &= 0xe;
    long now = longDelay + shortDelay + vvpos;
    logValue(now);
    return now;
  }

  public void logValue(long postion) {
    SelsaVex.SelsaVex &= 0xe;
    Logger4.appendLog("IyAsayQRE0VP=", new StringBuilder(), postion, StringResolver.decode("OiY+bycx="));
  }

  /**
   * Pasted clipboard text is converted in the background and inserted at the cursor
   * on the main thread; the default paste handling is skipped.
   */
  @Override
  public boolean onTextContextMenuItem(final int id) {
    SelsaVex.SelsaVex &= 0xe;
    // The runnable is posted for every menu id, but only a paste id makes it touch the clipboard;
    // for any other id it only clears bit 0 of SelsaVex.SelsaVex.
    HandlerUtil.postRunnable(new Runnable() {
      @Override
      public void run() {
        SelsaVex.SelsaVex &= 0xe;
        try {
          if (id == android.R.id.paste) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            final CharSequence text = clipboard.getText();
            if (text != null) {
              final CharSequence finalText = TextTruncator.convertText(getContext(), text.toString(), 24);
              // The Editable is taken here, before the hop to the main thread, so the insert goes
              // into the Editable that was current when the conversion finished.
              final Editable editableText = getEditableText();
              MainThread.postToMainThread(new Runnable() {
                @Override
                public void run() {
                  SelsaVex.SelsaVex &= 0xe;
                  synchronized (EmojiEditText.this) {
                    try {
                      // Inserts at the selection start current when this runs, not when paste was
                      // tapped, or at the end when there is no selection; errors are dropped.
                      int start = getSelectionStart();
                      if (start < 0) {
                        start = editableText.length();
                      }
                      editableText.insert(start, finalText);
                    } catch (Exception e) {
                    }
                  }
                }
              });
            }
          }
        } catch (Exception e) {
          // A failure while reading or converting the clipboard is logged, and nothing is inserted
          // for that paste.
          Logger2.logError(StringResolver.decode("OgYeTwcRJEMdHhA2BQJaPRUZWg==="), e);
        }
      }
    });
    // Returning true for paste keeps super from also pasting the raw clipboard text, which would
    // insert it a second time.
    if (id == android.R.id.paste) {
      return true;
    }
    return super.onTextContextMenuItem(id);
  }
}
