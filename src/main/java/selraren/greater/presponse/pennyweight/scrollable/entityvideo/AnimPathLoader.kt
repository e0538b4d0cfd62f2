/*
 * Extension that starts playback of a path without dynamic info.
 */
package selraren.greater.presponse.pennyweight.scrollable.entityvideo

fun AnimPlayer.playPath(path: String) {
    play(path, null)
}
