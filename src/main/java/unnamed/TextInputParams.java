package unnamed;

import java.io.Serializable;
import selraren.greater.safely.inroom.category.EditTextActivity;

/**
 * What a text-edit screen edits: handed to it as a Serializable extra. The screen shows title,
 * hint and text, counts words against minLength/maxLength, hands the saved text to saveCallback and
 * waits for an EventDispatcher event with eventCode.
 */
public class TextInputParams implements Serializable {
    public String title;
    public String hint;
    public String text;
    public int minLines;
    public int minLength;
    public int maxLength;
    /** Handed to LimitTextWatcher: true keeps spaces out of the text. */
    public boolean filterMode;
    public double ratio;
    public int eventCode;
    public EditTextActivity.SaveCallback saveCallback;
}
