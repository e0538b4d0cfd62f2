package unnamed

import com.google.gson.reflect.TypeToken
import selraren.greater.presponse.sorting.regula.Laeappeventchanneleventimp

/**
 * Gson type token for reading the payload field as Laeappeventchanneleventimp.
 */
class RetryTopicListTypeToken : TypeToken<Laeappeventchanneleventimp>()
