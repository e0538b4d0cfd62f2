/*
 * Wraps primitive Boolean, Int, Long and Float values in their Java wrapper objects. Only
 * boxBoolean goes through valueOf; the others call the constructor, so each call returns a new
 * object.
 */
@file:JvmName("BoxingKt")
@file:Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN", "DEPRECATION")

package unnamed

fun boxBoolean(primitive: Boolean): java.lang.Boolean {
   return java.lang.Boolean.valueOf(primitive) as java.lang.Boolean
}

fun boxInt(primitive: Int): java.lang.Integer {
   return java.lang.Integer(primitive)
}

fun boxLong(primitive: Long): java.lang.Long {
   return java.lang.Long(primitive)
}

fun boxFloat(primitive: Float): java.lang.Float {
   return java.lang.Float(primitive)
}
