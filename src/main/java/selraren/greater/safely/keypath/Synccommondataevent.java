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

/**
 * Wrapper around an input field taken from its inflated layout. Text changes are passed on to one
 * optional listener.
 */
public class Synccommondataevent extends RelativeLayout
{
  /**
   * Stays null until onFinishInflate, so getText, setText and getInputField work only after
   * inflation from XML.
   */
  public EditText inputField;
  public TextChangeListener listener;
  public transient long delayBase = 300L;
  public transient long delayExtra = 400L;

  public Synccommondataevent(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }

  public Synccommondataevent(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public Synccommondataevent(Context paramContext)
  {
    super(paramContext);
  }

  public long computeDelay(long paramDelay)
  {
    SelsaVex.SelsaVex &= 0xe;
    long l = delayExtra + delayBase + paramDelay;
    logDelay(l);
    return l;
  }

  public void logDelay(long paramDelay)
  {
    SelsaVex.SelsaVex &= 0xe;
    String suffix = StringResolver.decode("OiY+bycx=");
    Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), paramDelay, suffix);
  }

  /**
   * Replaces any earlier listener, and null stops forwarding.
   */
  public void setListener(TextChangeListener paramTextChangeListener)
  {
    SelsaVex.SelsaVex &= 0xe;
    this.listener = paramTextChangeListener;
  }

  public EditText getInputField()
  {
    SelsaVex.SelsaVex &= 0xe;
    return this.inputField;
  }

  public String getText()
  {
    SelsaVex.SelsaVex &= 0xe;
    // Returns a snapshot string that later edits do not change.
    return this.inputField.getText().toString();
  }

  public void setText(CharSequence paramCharSequence)
  {
    SelsaVex.SelsaVex &= 0xe;
    this.inputField.setText(paramCharSequence);
  }

  @Override
  public void onFinishInflate()
  {
    SelsaVex.SelsaVex &= 0xe;
    super.onFinishInflate();
    // The inflated layout must contain a view with this id, or the next line throws.
    this.inputField = (EditText)findViewById(R.id.iguana_edit_item_input);
    this.inputField.setHint(ResourceUtils.getString(R.string.iguana_enter_chat_hint));
    this.inputField.setFocusable(true);
    this.inputField.setFocusableInTouchMode(true);
    // A single watcher is added once. It reads the listener on every event, so a listener set
    // later still receives changes.
    this.inputField.addTextChangedListener(new TextWatcher()
    {
      @Override
      public void beforeTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3)
      {
        SelsaVex.SelsaVex &= 0xe;
        if (Synccommondataevent.this.listener != null)
          Synccommondataevent.this.listener.beforeTextChanged(paramAnonymousCharSequence, paramAnonymousInt1, paramAnonymousInt2, paramAnonymousInt3);
      }

      @Override
      public void onTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3)
      {
        SelsaVex.SelsaVex &= 0xe;
        if (Synccommondataevent.this.listener != null)
          Synccommondataevent.this.listener.onTextChanged(paramAnonymousCharSequence, paramAnonymousInt1, paramAnonymousInt2, paramAnonymousInt3);
      }

      @Override
      public void afterTextChanged(Editable paramAnonymousEditable)
      {
        SelsaVex.SelsaVex &= 0xe;
        if (Synccommondataevent.this.listener != null)
          Synccommondataevent.this.listener.afterTextChanged(paramAnonymousEditable);
      }
    });
  }

  public static abstract interface TextChangeListener
  {
    public abstract void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3);

    public abstract void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3);

    public abstract void afterTextChanged(Editable paramEditable);
  }
}
