/*
 * Two top-level instances, created once and shared by all code that reads them.
 */
package unnamed

val sharedStore = SharedStore()
val sharedRegistry = SharedRegistry()
