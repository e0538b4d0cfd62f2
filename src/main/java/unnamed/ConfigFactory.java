/*
 * Always builds the same default ParsedResult, whatever the payload: parse ignores the JSON, and
 * the expiry is the context's current time plus one hour.
 */
package unnamed;

import org.json.JSONObject;

public final class ConfigFactory implements ResponseParser {

    public static ParsedResult createDefaultConfig(ParseContext context) {
        ParsedResult.Limits limits = new ParsedResult.Limits(8, 4);
        ParsedResult.Options options = new ParsedResult.Options(true, false, false);
        // 3600000 ms is one hour, so a clock reading of 1000 gives an expiry of 3601000. A context
        // that is not a DefaultParseContext throws ClassCastException.
        long expiryTime = ((DefaultParseContext) context).currentTimeMillis() + 3600000;
        return new ParsedResult(expiryTime, limits, options, 0, 3600, 10.0, 1.2, 60);
    }

    @Override
    public ParsedResult parse(ParseContext context, JSONObject payload) {
        return createDefaultConfig(context);
    }
}
