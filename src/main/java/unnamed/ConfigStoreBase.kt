/*
 * Extends d62 and implements ze0, adding no members of its own.
 */
package unnamed

class ConfigStoreBase : d62(), ze0
