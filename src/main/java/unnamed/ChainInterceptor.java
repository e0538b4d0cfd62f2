/*
 * OkHttp interceptor that passes each chain to ImageLoadTracker.handle and returns the response it
 * produces.
 */
package unnamed;

public final class ChainInterceptor implements okhttp3.Interceptor {
	@Override
	public final okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) throws java.io.IOException {
		return ImageLoadTracker.handle(chain);
	}
}
