package unnamed

import com.google.gson.reflect.TypeToken
import selraren.greater.presponse.sorting.regula.TopicListResult

/**
 * Gson type token used to read the payload field as TopicListResult.
 */
class TopicListTypeToken : TypeToken<TopicListResult>()
