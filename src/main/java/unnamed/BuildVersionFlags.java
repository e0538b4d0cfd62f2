/*
 * Exposes whether the running device is on API level 27 or later.
 */
package unnamed;

import android.os.Build;

public interface BuildVersionFlags {
    @Deprecated
    boolean isApi27OrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;
}
