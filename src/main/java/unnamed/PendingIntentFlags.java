package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

/**
 * Shared utility for creating {@link PendingIntent} instances with mutability flags:
 * a mutable request adds FLAG_MUTABLE on API 31+ and leaves the flags unchanged below;
 * an immutable request always adds FLAG_IMMUTABLE.
 */
public final class PendingIntentFlags {

    /**
     * Creates an Activity PendingIntent with the given {@code mutable} flag applied.
     *
     * @param context    Context for the PendingIntent
     * @param requestCode Request code for this PendingIntent
     * @param intent     The Intent to wrap
     * @param flags      Base flags (FLAG_UPDATE_CURRENT, FLAG_CANCEL_CURRENT, etc.)
     * @param options    Optional Bundle of launch options
     * @param mutable    true to request a mutable PendingIntent
     * @return           the PendingIntent
     */
    public static PendingIntent getActivityWithOptions(Context context, int requestCode,
            Intent intent, int flags, Bundle options, boolean mutable) {
        // Below API 31 a mutable request passes the flags through unchanged; FLAG_IMMUTABLE is
        // added at every API level.
        int finalFlags = applyMutability(mutable, flags);
        return PendingIntent.getActivity(context, requestCode, intent, finalFlags, options);
    }

    /**
     * Creates an Activity PendingIntent without launch options.
     *
     * @see #getActivityWithOptions(Context, int, Intent, int, Bundle, boolean)
     */
    public static PendingIntent getActivity(Context context, int requestCode,
            Intent intent, int flags, boolean mutable) {
        int finalFlags = applyMutability(mutable, flags);
        return PendingIntent.getActivity(context, requestCode, intent, finalFlags);
    }

    /**
     * Adds FLAG_MUTABLE (API 31+ only) or FLAG_IMMUTABLE to the given flags.
     */
    private static int applyMutability(boolean mutable, int flags) {
        // Returns the flags with one mutability bit ORed in. For example, FLAG_UPDATE_CURRENT with
        // mutable=false becomes FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE.
        int extra;
        if (mutable) {
            // Before API 31 a PendingIntent is mutable by default, so FLAG_MUTABLE is not needed
            // there.
            if (Build.VERSION.SDK_INT < 31) {
                return flags;
            }
            extra = PendingIntent.FLAG_MUTABLE;
        } else {
            extra = PendingIntent.FLAG_IMMUTABLE;
        }
        flags |= extra;
        return flags;
    }
}
