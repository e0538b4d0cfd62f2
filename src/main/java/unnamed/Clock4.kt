/*
 * Gives the wall-clock time in milliseconds, taken from System.currentTimeMillis.
 */
package unnamed

internal fun currentTimeMillis(): Long {
  return System.currentTimeMillis()
}
