/*
 * Gson type token for reading a ConfigParcel.
 */
package selraren.greater.safely.inroom.category.avatar

import com.google.gson.reflect.TypeToken

import unnamed.ConfigParcel

class RxResultTypeToken: TypeToken<ConfigParcel>()
