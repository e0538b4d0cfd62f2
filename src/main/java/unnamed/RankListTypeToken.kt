/*
 * Gson type token capturing MutableList<CpMessageBody> so an adapter can be looked up at runtime.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class RankListTypeToken : TypeToken<MutableList<CpMessageBody>>() {}
