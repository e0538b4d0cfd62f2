package unnamed

import com.google.gson.reflect.TypeToken
import selraren.greater.presponse.sorting.regula.TopicListResult

/**
 * Gson type token for reading the payload field as TopicListResult.
 */
class RetryTopicListTypeToken : TypeToken<TopicListResult>()
