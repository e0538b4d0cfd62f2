/*
 * Builds parameter maps through ApiParams, each starting from a decoded API type string. The class
 * also sums a running time value from two instance fields and logs the sum.
 */
package unnamed;

import java.util.HashMap;

import selsavex.SelsaVex;

public final class TimeAccumulator {
    public transient long base;
    public transient long offset;

    public static HashMap<String, Object> singleIntParams(int value) {
        String apiType;
        char masked = 0xe;
        // Every method here applies the same mask to the shared SelsaVex field before doing its
        // work.
        SelsaVex.SelsaVex &= masked;
        apiType = StringResolver.decode("FQQOSj0fEUcRWhAdBwQ==");
        HashMap<String, Object> map = ApiParams.buildParams(apiType);
        // Only one entry is added on top of what buildParams returns: value, stored under a
        // decoded key.
        String KEY__POS = StringResolver.decode("BxECSg===");
        map.put(KEY__POS, value);
        return map;
    }

    public static HashMap<String, Object> twoIntParams(int x, int y) {
        char masked = 0xe;
        SelsaVex.SelsaVex &= masked;
        HashMap<String, Object> map;
        String apiType;
        apiType = StringResolver.decode("FQQOSj0fEUcRWhcWFj5dBh4G=");
        map = ApiParams.buildParams(apiType);
        // y is stored under whatever key Logger4.formatKey returns, given x, the map and the two
        // key strings.
        map.put(Logger4.formatKey(x, map, StringResolver.decode("BxECSg==="), "ABUKXB0=="), y);
        return map;
    }

    /**
     * Returns the map from buildParams as it is, with no entries added here.
     */
    public static HashMap<String, Object> emptyParams() {
        String apiType;
        char masked = 0xe;
        SelsaVex.SelsaVex &= masked;
        apiType = StringResolver.decode("FQQOSj0fEUcRWgsWAgRDJRkSWg===");
        return ApiParams.buildParams(apiType);
    }

    public static HashMap<String, Object> pairParams(int x, int y) {
        char masked = 0xe;
        SelsaVex.SelsaVex &= masked;
        HashMap<String, Object> map;
        String apiType;
        apiType = StringResolver.decode("FQQOSj0fEUcRWgoWDQ5NHTwIXQY==");
        map = ApiParams.buildParams(apiType);
        map.put(Logger4.formatKey(x, map, StringResolver.decode("ABUKXB0=="), "ABUKWhwD="), y);
        return map;
    }

    /**
     * Example: base 100, offset 20 and elapsed 5 give 125, which is logged and then returned. The
     * fields are not updated, so repeated calls with the same argument return the same total. A
     * sum past Long.MAX_VALUE wraps to a negative value.
     */
    public long accumulate(long elapsed) {
        long total;
        char masked = 0xe;
        SelsaVex.SelsaVex &= masked;
        total = this.base + this.offset + elapsed;
        logElapsed(total);
        return total;
    }

    public void logElapsed(long elapsed) {
        String tag;
        char masked = 0xe;
        SelsaVex.SelsaVex &= masked;
        tag = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), elapsed, tag);
    }
}
