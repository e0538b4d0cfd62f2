package selraren.greater.presponse.documents.rotating.attenuation.registe

import com.google.gson.reflect.TypeToken

import unnamed.GiftCustomListData

/**
 * type token for Gson deserialization
 */
internal class ResultTypeToken : TypeToken<GiftCustomListData>()
