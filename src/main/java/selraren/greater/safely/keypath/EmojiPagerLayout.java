/*
 * Builds five EmojiGridView pages once inflation finishes and turns taps on their cells into edits
 * of an attached EditText. A tap on an item cell inserts a span from TextTruncator.createSpan at
 * the field's selection start. A tap on a position past the last item sends a delete key to the
 * field. Taps have no effect until setInputField has supplied a field.
 */
package selraren.greater.safely.keypath;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import java.util.ArrayList;

import selsavex.SelsaVex;

import unnamed.Logger4;
import unnamed.StringResolver;
import unnamed.TextTruncator;

public class EmojiPagerLayout extends GridPagerLayout {
  public transient long shortDelay = 300;
  public transient long longDelay = 400;
  public EditText inputField;

  public EmojiPagerLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Runs from onFinishInflate, so the pages exist only after the layout has been inflated; each
   * page gets its index 0 to 4 and this layout.
   */
  private void initPages() {
    SelsaVex.SelsaVex &= 0xe;
    pageCount = 5;
    pages = new ArrayList<>(5);
    pages.add(new EmojiGridView(getContext(), 0, this));
    pages.add(new EmojiGridView(getContext(), 1, this));
    pages.add(new EmojiGridView(getContext(), 2, this));
    pages.add(new EmojiGridView(getContext(), 3, this));
    pages.add(new EmojiGridView(getContext(), 4, this));
    setupPager();
    reset();
  }

  /**
   * Returns longDelay + shortDelay + vvpos after logging it; with the defaults, vvpos 0 yields
   * 700.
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

  public void setInputField(EditText inputField) {
    SelsaVex.SelsaVex &= 0xe;
    this.inputField = inputField;
  }

  @Override
  public void onFinishInflate() {
    SelsaVex.SelsaVex &= 0xe;
    super.onFinishInflate();
    initPages();
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    SelsaVex.SelsaVex &= 0xe;
    if (inputField != null && parent instanceof EmojiGridView) {
      EmojiGridView v = (EmojiGridView) parent;
      // itemCount splits the positions: with itemCount 20, positions 0 to 19 insert emoji, and 20
      // or higher act as delete.
      if (position < v.itemCount) {
        TextTruncator.Item emoji = (TextTruncator.Item) v.getItemList().get(position);
        // The span is inserted at the selection start, so any selected text stays in place rather
        // than being replaced.
        int index = inputField.getSelectionStart();
        inputField.getText().insert(index, TextTruncator.createSpan(getContext(), emoji.key, emoji.value, 24));
      } else {
        // positions past the items act as a delete key
        KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        inputField.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
      }
    }
  }
}
