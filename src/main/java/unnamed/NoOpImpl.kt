/*
 * Implements Marker with no members of its own.
 */
package unnamed

internal class NoOpImpl : Marker {
}
