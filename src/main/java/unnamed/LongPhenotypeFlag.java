/*
 * A flag whose stored string is parsed as a long. A value that is not a valid long is logged under
 * the flag's name and becomes null.
 */
package unnamed;

import android.util.Log;

import javax.annotation.Nullable;

public final class LongPhenotypeFlag extends Defaults {
    public LongPhenotypeFlag(FlagSource flagSource, String str, Long l, boolean z) {
        // The boolean argument is ignored, and true is always passed to the superclass.
        super(flagSource, str, l, true, null);
    }

    @Override
    @Nullable
    public final Object parse(Object obj) {
        try {
            return Long.valueOf(Long.parseLong((String) obj));
        } catch (NumberFormatException e) {
            StringBuilder sb = new StringBuilder();
            sb.append("Invalid long value for ");
            sb.append(this.name);
            sb.append(": ");
            sb.append((String) obj);
            Log.e("PhenotypeFlag", sb.toString());
            return null;
        }
    }
}
