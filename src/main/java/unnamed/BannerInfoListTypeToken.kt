package unnamed

import com.google.gson.reflect.TypeToken

/**
 * Keeps the List<ContentPayload> type so Gson reads the data field's elements as ContentPayload.
 */
class BannerInfoListTypeToken : TypeToken<List<ContentPayload>>()
