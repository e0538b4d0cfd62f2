package unnamed;

import sak.ipa.rty.R;

/** The app's own view attribute sets, under the names the views read them by. */
public final class AppStyleable {
    /** max, progress, ring colour, text: index 3 is the text. */
    public static final int[] CircleProgressValue = R.styleable.iguana_CircleProgressValue;

    private AppStyleable() {
    }
}
