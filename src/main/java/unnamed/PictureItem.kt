package unnamed

/** One picture slot of the media upload and the picture viewer: the picture's path, empty for a free slot. */
class PictureItem(var path: String? = null)

/** PictureItem, under the name the picture picker uses. */
typealias PicItem = PictureItem
