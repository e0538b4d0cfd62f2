package unnamed

/**
 * The batch user call for a body already filled by JsonBodies.prepare. The map goes out as the
 * JSON body whether or not [wrap] asks for the wrapped form, since both are the same JSON here;
 * the answer is read as [fetchUsersDispatch] reads it.
 */
suspend fun fetchUsersAlt(
    enabled: Boolean,
    wrap: Boolean,
    body: Map<String, Any>
): ApiResult<IguanaUserInfo.BatchUserRes> = fetchUsersDispatch(enabled, body)
