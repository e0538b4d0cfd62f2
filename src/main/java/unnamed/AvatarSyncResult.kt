package unnamed

/**
 * The data of the avatars sync answer (syncAvatars, requestNewsList): the user's avatar frames,
 * as the avatar page's frame section reads them.
 */
typealias AvatarSyncResult = AvatarFrameListResult
