package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an input within maxLength characters and, when noSpaces is set, free of whitespace:
 * afterTextChanged removes what breaks the rule. Subclasses that override afterTextChanged call
 * super to keep it.
 */
public class LimitTextWatcher implements TextWatcher {

    private final EditText editText;
    private final int maxLength;
    private final boolean noSpaces;

    public LimitTextWatcher(EditText editText, int maxLength, boolean noSpaces) {
        this.editText = editText;
        this.maxLength = maxLength;
        this.noSpaces = noSpaces;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String kept = noSpaces ? text.replaceAll("\\s", "") : text;
        if (kept.length() > maxLength) {
            kept = kept.substring(0, maxLength);
        }
        if (!kept.equals(text)) {
            // Replacing the text calls this method again; the second pass finds nothing to change.
            s.replace(0, s.length(), kept);
            editText.setSelection(kept.length());
        }
    }
}
