package unnamed

/**
 * The gift-send post of GiftSendCoroutine: the room's post (RoomPostDispatchCoroutine), whose whole
 * answer comes back as its JSON text, which the caller reads itself (error object and data).
 */
internal class InternalClassCoroutine(
    private val flag: Boolean,
    private val params: Map<String, Any?>
) : CoroutineScopes.ScopedTask<ApiResult<String>> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun run(): ApiResult<String> = RoomPostDispatchCoroutine(flag, params as Map<String, Any>)
}
