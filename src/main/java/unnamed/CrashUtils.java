package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

public final class CrashUtils {

    @ResultIgnorabilityUnspecified
    public static boolean reportToDropBox(Context context, Throwable th) {
        try {
            NullChecks.checkNotNull(context);
            NullChecks.checkNotNull(th);
        } catch (Exception e) {
            Log.e("CrashUtils", "Error adding exception to DropBox!", e);
        }
        return false;
    }

}
