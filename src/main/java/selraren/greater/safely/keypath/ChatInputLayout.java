/*
 * Wraps an EditText, found by id once the layout is inflated, and passes its text-change callbacks
 * on to one listener that can be swapped. onFinishInflate must run before getText, setText or
 * getInputField are used, because inputField stays null until then. Each of the three watcher
 * callbacks checks the listener for null when it fires, so the listener can be set, replaced or
 * cleared at any time, even while the user types.
 */
package selraren.greater.safely.keypath;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.RelativeLayout;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.ResourceUtils;
import unnamed.StringResolver;
import unnamed.Logger4;

public class ChatInputLayout extends RelativeLayout
{
  /**
   * Null until onFinishInflate looks it up.
   */
  public EditText inputField;
  public TextChangeListener listener;
  public transient long delayBase = 300L;
  public transient long delayExtra = 400L;

  public ChatInputLayout(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
  }

  public ChatInputLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public ChatInputLayout(Context context)
  {
    super(context);
  }

  /**
   * Returns delayExtra + delayBase + delay. With the defaults and a delay of 100 that is 400 + 300
   * + 100 = 800, which logDelay records before it is returned.
   */
  public long computeDelay(long delay)
  {
    SelsaVex.SelsaVex &= 0xe;
    long total = delayExtra + delayBase + delay;
    logDelay(total);
    return total;
  }

  /**
   * Passes the value to Logger4.logValue along with a fixed encoded tag and a suffix decoded by
   * StringResolver.
   */
  public void logDelay(long delay)
  {
    SelsaVex.SelsaVex &= 0xe;
    String suffix = StringResolver.decode("OiY+bycx=");
    Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), delay, suffix);
  }

  public void setListener(TextChangeListener listener)
  {
    SelsaVex.SelsaVex &= 0xe;
    this.listener = listener;
  }

  public EditText getInputField()
  {
    SelsaVex.SelsaVex &= 0xe;
    return this.inputField;
  }

  public String getText()
  {
    SelsaVex.SelsaVex &= 0xe;
    // Dereferences inputField, so calling this before onFinishInflate throws NullPointerException.
    return this.inputField.getText().toString();
  }

  public void setText(CharSequence text)
  {
    SelsaVex.SelsaVex &= 0xe;
    this.inputField.setText(text);
  }

  @Override
  public void onFinishInflate()
  {
    SelsaVex.SelsaVex &= 0xe;
    super.onFinishInflate();
    // The inflated layout must contain this id. If it does not, findViewById returns null and the
    // next line throws.
    this.inputField = findViewById(R.id.iguana_edit_item_input);
    this.inputField.setHint(ResourceUtils.getString(R.string.iguana_enter_chat_hint));
    // Both focus flags are set so the field can take focus from a touch as well as from key
    // navigation.
    this.inputField.setFocusable(true);
    this.inputField.setFocusableInTouchMode(true);
    // One watcher is added per inflation. It reads the listener field each time it fires rather
    // than capturing it, which is why later setListener calls take effect.
    this.inputField.addTextChangedListener(new TextWatcher()
    {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after)
      {
        SelsaVex.SelsaVex &= 0xe;
        if (ChatInputLayout.this.listener != null)
          ChatInputLayout.this.listener.beforeTextChanged(s, start, count, after);
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count)
      {
        SelsaVex.SelsaVex &= 0xe;
        if (ChatInputLayout.this.listener != null)
          ChatInputLayout.this.listener.onTextChanged(s, start, before, count);
      }

      @Override
      public void afterTextChanged(Editable s)
      {
        SelsaVex.SelsaVex &= 0xe;
        if (ChatInputLayout.this.listener != null)
          ChatInputLayout.this.listener.afterTextChanged(s);
      }
    });
  }

  /**
   * Same three callbacks as TextWatcher, with the same arguments, delivered only while a listener
   * is set.
   */
  public static abstract interface TextChangeListener
  {
    public abstract void beforeTextChanged(CharSequence s, int start, int count, int after);

    public abstract void onTextChanged(CharSequence s, int start, int before, int count);

    public abstract void afterTextChanged(Editable s);
  }
}
