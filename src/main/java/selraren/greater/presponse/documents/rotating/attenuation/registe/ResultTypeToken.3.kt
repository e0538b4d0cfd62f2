/*
 * Captures GiftCardListData as a Gson TypeToken so its adapter can be fetched.
 */
package selraren.greater.presponse.documents.rotating.attenuation.registe

import com.google.gson.reflect.TypeToken
import unnamed.GiftCardListData

internal class ResultTypeToken : TypeToken<GiftCardListData>() {}
