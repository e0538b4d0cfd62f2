/*
 * A Gson type token for Any, so getAdapter returns Gson's generic Object adapter.
 */
package unnamed

public class ObjectTypeToken : com.google.gson.reflect.TypeToken<Any>() {
}
