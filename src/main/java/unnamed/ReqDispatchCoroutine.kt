package unnamed

/**
 * Sends a save request through saveAdornMedals, which runs it on the IO dispatcher and turns any
 * throwable into a no-network failure.
 */
internal object ReqDispatchCoroutine {
    suspend fun invoke(useCache: Boolean, params: Map<*, *>): ApiResult<*> = saveAdornMedals(useCache, params)
}
