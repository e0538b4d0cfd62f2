/*
 * Supplies a string made by formatting a fixed pattern with first and second through
 * StringDecoder. The string is rebuilt on each call.
 */
package selraren.greater.safely.inroom.category.avatar

import unnamed.StringDecoder

class TextProvider(val first: String, val second: String) : Function0<String> {
    override fun invoke(): String {
        return buildText()
    }

    fun buildText(): String {
        return StringDecoder.format(
            "BhIOXEcUBFoTHRVJQQ1cCB0EFBsTDBIPCnFKQUcfUk9ZGRIEQFMZBlsTGhgsQlkIWw===",
            first, second
        )
    }
}
