/*
 * Builds request parameter maps on top of ApiParams.buildParams, each starting from a different
 * resolved name. createParams also adds an int and a string under two more resolved keys.
 */
package unnamed;

import java.util.HashMap;

import selsavex.SelsaVex;

public final class ReportParams {
    /**
     * Unlike the other record classes, these delays have no initializers, so both start at 0.
     */
    public transient long initialDelay;
    public transient long retryDelay;

    public static HashMap<String, Object> createParams(int i, String str) {
        SelsaVex.SelsaVex &= 14;
        HashMap<String, Object> hashMap = ApiParams.buildParams(StringResolver.decode(""));
        hashMap.put(StringResolver.decode(""), Integer.valueOf(i));
        hashMap.put(StringResolver.decode(""), str);
        return hashMap;
    }

    public static HashMap<String, Object> newCommonParams() {
        SelsaVex.SelsaVex &= 14;
        return ApiParams.buildParams(StringResolver.decode(""));
    }

    public static HashMap<String, Object> newSessionParams() {
        SelsaVex.SelsaVex &= 14;
        return ApiParams.buildParams(StringResolver.decode(""));
    }

    public static HashMap<String, Object> newDeviceParams() {
        SelsaVex.SelsaVex &= 14;
        return ApiParams.buildParams(StringResolver.decode(""));
    }

    /**
     * With the fields unset, computeDelay(50) returns 0 + 0 + 50 = 50 and logs it.
     */
    public long computeDelay(long jDelay) {
        SelsaVex.SelsaVex &= 14;
        long total = retryDelay + initialDelay + jDelay;
        logDelay(total);
        return total;
    }

    public void logDelay(long jDelay) {
        SelsaVex.SelsaVex &= 14;
        String tag = StringResolver.decode("");
        Logger4.buildMessage("", new StringBuilder(), jDelay, tag);
    }
}
