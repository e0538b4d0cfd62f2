package selraren.greater.safely.inroom.category.coalescing.blackboard

import com.google.gson.reflect.TypeToken
import unnamed.Modloginrsp

/**
 * A subclass lets Gson read the Modloginrsp type argument at runtime.
 */
class GetResultTypeToken : TypeToken<Modloginrsp>()
