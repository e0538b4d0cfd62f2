/*
 * Holds a list of user profiles for deserialization. It also has a helper that adds the transient
 * 300 and 400 ms defaults to a base, then logs and returns the sum.
 */
package selraren.greater.presponse.documents.headed;

import androidx.annotation.Keep;

import java.util.List;

import selsavex.SelsaVex;

import unnamed.Logger4;
import unnamed.StringResolver;
import unnamed.UserProfile;

public class ProfileListResult {
    @Keep
    public List<UserProfile> list;
    public transient long timeoutMs = 300, delayMs = 400;
    public long computeTotal(long base) {
        // Keeps only bits 1 to 3 of the shared SelsaVex field.
        SelsaVex.SelsaVex &= 0xe;
        var metric = base + timeoutMs + delayMs;
        logDuration(metric);
        return metric;
    }

    /**
     * Logs the given value with a tag decoded by StringResolver.
     */
    public void logDuration(long ms) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), ms, tag);
    }
}
