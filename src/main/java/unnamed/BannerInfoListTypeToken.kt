package unnamed

import com.google.gson.reflect.TypeToken

/**
 * Keeps the List<CpMessageBody> type so Gson reads the data field's elements as CpMessageBody.
 */
class BannerInfoListTypeToken : TypeToken<List<CpMessageBody>>()
