/*
 * A Gson type token used to read the payload field as a RecordList.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class SessionListTypeToken : TypeToken<RecordList>()
