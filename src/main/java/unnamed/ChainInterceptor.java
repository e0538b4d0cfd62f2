package unnamed;

public final class ChainInterceptor implements unnamed.Interceptor2 {
	@Override
	public final unnamed.HttpResponse intercept(unnamed.Interceptor2.Chain chain) {
		return ImageLoadTracker.handle(chain);
	}
}
