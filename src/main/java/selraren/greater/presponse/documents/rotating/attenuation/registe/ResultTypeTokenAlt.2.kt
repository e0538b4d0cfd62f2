package selraren.greater.presponse.documents.rotating.attenuation.registe

import com.google.gson.reflect.TypeToken
import unnamed.ResponseData

/**
 * A subclass keeps the full ResponseData type for Gson's adapter lookup.
 */
internal class ResultTypeTokenAlt : TypeToken<ResponseData>()
