/*
 * Declares a registry where actions are registered by name, each returning a Registration that can
 * later be unregistered.
 */
package unnamed

interface EventRegistry {
   fun isRegistered(value: Any?): Boolean

   fun register(name: String?, action: () -> Any?): Registration?

   fun getListeners(): Map<String, List<Any?>>?

   fun getValue(name: String?): Any?

   interface Registration {
      fun unregister()
   }
}
