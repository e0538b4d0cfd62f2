package unnamed

import com.google.gson.reflect.TypeToken
import selraren.greater.presponse.sorting.regula.Laeappeventchanneleventimp

/**
 * Gson type token used to read the payload field as Laeappeventchanneleventimp.
 */
class TopicListTypeToken : TypeToken<Laeappeventchanneleventimp>()
