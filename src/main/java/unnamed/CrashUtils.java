/*
 * Checks that the context and throwable are non-null and logs any exception from those checks
 * under the CrashUtils tag. Either way the method never returns true.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

public final class CrashUtils {

    @ResultIgnorabilityUnspecified
    public static boolean reportToDropBox(Context context, Throwable th) {
        try {
            Preconditions2.checkNotNull(context);
            Preconditions2.checkNotNull(th);
        } catch (Exception e) {
            Log.e("CrashUtils", "Error adding exception to DropBox!", e);
        }
        return false;
    }

}
