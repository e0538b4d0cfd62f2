/*
 * Turns a JSON object, with its parse context, into a ParsedResult.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public interface ResponseParser
{
  ParsedResult parse(ParseContext context, JSONObject json)
    throws JSONException;
}
