/*
 * Starts the call's exchange on a copy of the chain and forwards the request unchanged.
 */
package unnamed

object PassthroughInterceptor : Interceptor2 {
    override fun intercept(chain: Interceptor2.Chain): HttpResponse {
        val realChain = chain as RealChain
        return realChain.copy(
            exchange = realChain.call().initExchange(realChain)
        ).proceed(realChain.request())
    }
}
