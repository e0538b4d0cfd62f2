/*
 * Captures the `CheckInRecord` type for Gson when `JsBridge` parses check-in JSON.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class RequestTypeToken : TypeToken<CheckInRecord>()
