/*
 * Captures the CarListResult type for Gson adapter lookup via TypeToken subclassing.
 */
package selraren.greater.safely.inroom.category.avatar

import com.google.gson.reflect.TypeToken
import unnamed.CarListResult as Creation

class CreationTypeToken : TypeToken<Creation>()
