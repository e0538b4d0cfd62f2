/*
 * Builds a qy2 by passing the given value to b between two a() calls.
 */
package unnamed

fun buildMediaType(mediaType: n2.e): qy2 {
    return qy2.a().b(mediaType).a()
}
