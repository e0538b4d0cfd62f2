/*
 * Static builders for request parameter maps. Each starts from ApiParams.buildParams with its own
 * decoded name, then adds zero, one or two values under decoded keys. Builders with two values
 * pass the first one, with the map, through Logger4.putIntAndDecode and store the second under the
 * string it returns. The instance methods add two transient millisecond fields to a caller value
 * and log the total.
 */
package unnamed;

import java.util.HashMap;

import selsavex.SelsaVex;

public final class ReportParams2 {
    public transient long deltaMillis;
    public transient long startMillis;

    public static HashMap<String, Object> buildBaseParams() {
        // Every method here masks SelsaVex.SelsaVex with 0xe on entry, which clears bit 0 and
        // every bit above 3. The value ends even, between 0 and 14.
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> params = ApiParams.buildParams(StringDecoder.decode("EA4eXgUVT00eGxoYKAV6CAMK="));
        // Adds the cached token from Strategycentertadvappinfo under a decoded key, through
        // StringUtils.putAppInfo.
        StringUtils.putAppInfo(params, StringDecoder.decode("Bw4ASwc=="));
        return params;
    }

    public static HashMap<String, Object> buildIndexedParams(int index, int token) {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> params = ApiParams.buildParams(StringDecoder.decode("EA4eXgUVT00CMxAVFSdHGgQ=="));
        // index, the map and a decoded key go to putIntAndDecode, and token is stored under the
        // string it returns.
        params.put(Logger4.putIntAndDecode(index, params, StringDecoder.decode("Bw4eRw0=="), "ABUKXB0=="), token);
        return params;
    }

    public static HashMap<String, Object> buildCountParams(int count) {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> params = ApiParams.buildParams(StringDecoder.decode("EA4eXgUVT00CPBYGEg4=="));
        // This key literal is shared with buildPageParams and buildSizeParams, so those three maps
        // differ only in their name and value.
        params.put(StringDecoder.decode("Bw4eRw0=="), count);
        return params;
    }

    public static HashMap<String, Object> buildPageParams(int page) {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> params = ApiParams.buildParams(StringDecoder.decode("EA4eXgUVT00CJhAdBidHGgQ=="));
        params.put(StringDecoder.decode("Bw4eRw0=="), page);
        return params;
    }

    public static HashMap<String, Object> buildItemParams(int itemId) {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> params = ApiParams.buildParams(StringDecoder.decode("EA4eXgUVT0kXADoDKQRbGhUjST4dCgc=="));
        params.put(StringDecoder.decode("AwAMSw==="), itemId);
        return params;
    }

    public static HashMap<String, Object> buildEmptyParams() {
        SelsaVex.SelsaVex &= 0xe;
        // No extra keys: the map is whatever buildParams returns for this name.
        return ApiParams.buildParams(StringDecoder.decode("EA4eXgUVT0kXADoDMw5DAB4F="));
    }

    public static HashMap<String, Object> buildSizeParams(int size) {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> params = ApiParams.buildParams(StringDecoder.decode("EA4eXgUVT0kXAD8BCA5ADTkPSB0=="));
        params.put(StringDecoder.decode("Bw4eRw0=="), size);
        return params;
    }

    public static HashMap<String, Object> buildRangeParams(int start, int end) {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> params = ApiParams.buildParams(StringDecoder.decode("EA4eXgUVT0EcNRcAFg5cKhEPTRcYOhwUG0IM="));
        // start goes to putIntAndDecode with a decoded key, and end is stored under the returned
        // string. buildOffsetParams uses the same first key literal with a different second one.
        params.put(Logger4.putIntAndDecode(start, params, StringDecoder.decode("EA4eXgUVPlsbEA==="), "HBE0WhAABA==="), end);
        return params;
    }

    public static HashMap<String, Object> buildOffsetParams(int position, int length) {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> params = ApiParams.buildParams(
                StringDecoder.decode("EA4eXgUVT0EcNxgdAg5CKh8UXh4R="));
        params.put(Logger4.putIntAndDecode(position, params, StringDecoder.decode("EA4eXgUVPlsbEA==="),
                "EAAFTQwcPloLBBw=="), length);
        return params;
    }

    public static HashMap<String, Object> buildStateParams(int state) {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> params = ApiParams.buildParams(StringDecoder.decode("EA4eXgUVT14HBxEwMSdHGgQ=="));
        params.put(StringDecoder.decode("HQQOSjYWCEIGEQs=="), state);
        return params;
    }

    public static HashMap<String, Object> buildTypeParams(int typeId, int value) {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> params = ApiParams.buildParams(StringDecoder.decode("EA4eXgUVT10XGh0hCAVJWzMxbAskGBAKDlo=="));
        // The decoded key here is the literal that buildModeParams and buildStatusParams use, and
        // the still-encoded one is the literal that buildCountParams decodes.
        params.put(Logger4.putIntAndDecode(typeId, params, StringDecoder.decode("FAgP="), "Bw4eRw0=="), value);
        return params;
    }

    public static HashMap<String, Object> buildModeParams(int mode) {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> params = ApiParams.buildParams(StringDecoder.decode("EA4eXgUVT1sBEToDKQRbGhUjSQ==="));
        params.put(StringDecoder.decode("FAgP="), mode);
        return params;
    }

    public static HashMap<String, Object> buildStatusParams(int status) {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> params = ApiParams.buildParams(StringDecoder.decode("EA4eXgUVT1sBESsaDww=="));
        params.put(StringDecoder.decode("FAgP="), status);
        return params;
    }

    public long accumulateTime(long param) {
        SelsaVex.SelsaVex &= 0xe;
        // Both fields are 0 on a new instance, so accumulateTime(250) returns 250 unless they have
        // been set.
        long total = startMillis + deltaMillis + param;
        logTime(total);
        return total;
    }

    public void logTime(long total) {
        SelsaVex.SelsaVex &= 0xe;
        // The suffix is decoded here, while the prefix literal reaches Logger4.appendAndLog still
        // encoded, along with a fresh StringBuilder.
        String suffix = StringDecoder.decode("OiY+bycx=");
        Logger4.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), total, suffix);
    }
}
