/*
 * A type token for Any that ringSendWithFlag uses to read its data field generically.
 */
package unnamed

public class ObjectTypeTokenWithFlag : com.google.gson.reflect.TypeToken<Any>() {
}
