/*
 * Gson type token for reading a ProfileInfo from a JSON reader.
 */
package selraren.greater.safely.inroom.category.avatar

import com.google.gson.reflect.TypeToken

import unnamed.ProfileInfo

class ResultTypeToken: TypeToken<ProfileInfo>()
