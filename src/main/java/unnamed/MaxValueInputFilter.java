/*
 * Input filter that only accepts an edit when the full resulting text parses as an int no greater
 * than max.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

public final class MaxValueInputFilter implements InputFilter {
    public final int max;

    public MaxValueInputFilter(int max2) {
        this.max = max2;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            StringBuilder stringBuilder = new StringBuilder(dest);
            stringBuilder.replace(dstart, dend, source.subSequence(start, end).toString());
            if (Integer.parseInt(stringBuilder.toString()) <= this.max) {
                return null;
            }
        } catch (NumberFormatException ignored) {
        }
        return "";
    }
}
