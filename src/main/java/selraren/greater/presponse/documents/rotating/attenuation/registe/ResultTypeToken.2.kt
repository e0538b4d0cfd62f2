package selraren.greater.presponse.documents.rotating.attenuation.registe

import com.google.gson.reflect.TypeToken
import unnamed.GiftData

/**
 * A subclass keeps the full GiftData type for Gson's adapter lookup.
 */
internal class ResultTypeToken : TypeToken<GiftData>()
