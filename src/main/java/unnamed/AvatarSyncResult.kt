package unnamed

/**
 * The data of the avatars sync answer (syncAvatars). Its callers read no field of it: they hand
 * it on as a whole, so Gson fills nothing and it stands for "the sync went through".
 */
class AvatarSyncResult
