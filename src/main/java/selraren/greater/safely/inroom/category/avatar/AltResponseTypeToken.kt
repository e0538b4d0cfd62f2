package selraren.greater.safely.inroom.category.avatar

import com.google.gson.reflect.TypeToken
import unnamed.Prgroupgraytipmanagerservice

/** 响应体的 TypeToken。 */
internal class AltResponseTypeToken : TypeToken<Prgroupgraytipmanagerservice>()
