/*
 * A sealed set of singleton keys, each holding one string that StringResolver.decode produces from
 * a fixed encoded literal when the object is first used; ThirdKey can also build a variant of its
 * string with an index suffix.
 */
package selraren.greater.presponse.overwrite

import selsavex.SelsaVex
import unnamed.StringResolver

sealed class TextKey(value: String) {

    val value: String = value
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return field
        }

    object FirstKey : TextKey(StringResolver.decode("FBMKXgEvEloTBg0=="))

    object SecondKey : TextKey(StringResolver.decode("GBMEQQQvDEsfFhwBPgdPCxUN="))

    object ThirdKey : TextKey(StringResolver.decode("GBMEQQQvDEsfFhwBEgNHGS8UXRcG="))
    {
        @JvmStatic
        fun withIndex(index: Int): String {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return value + StringResolver.format("XAgMWwgeAHFRRV9C=", index)
        }
    }

    object FourthKey : TextKey(StringResolver.decode("HwAFSRwRBkstBxwHFQJADg==="))
}
