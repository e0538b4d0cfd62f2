package unnamed

import com.google.gson.reflect.TypeToken

/**
 * Keeps NoticeData as the type argument, so Gson builds the notice answer's adapter.
 */
class FamilyIMTypeToken : TypeToken<NoticeData>()
