/*
 * Calls one of three registrar functions picked by the index given at construction, passing the
 * stored dependency and the container: 0 calls xd0.f, 1 FirebasePerfRegistrar.b, any other value
 * RemoteConfigRegistrar.a.
 */
package unnamed;

import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

public final class RegistrarDispatcher implements t10 {
	public final r83 dependencies;
	public final int didx;

	public RegistrarDispatcher(r83 dependencies, int index) {
		didx = index;
		this.dependencies = dependencies;
	}

	@Override
	public final Object a(p10 container) {
		int i = didx;
		r83 key = dependencies;
		switch (i) {
			case 0:
				return xd0.f(key, container);
			case 1:
				return FirebasePerfRegistrar.b(key, container);
			default:
				return RemoteConfigRegistrar.a(key, container);
		}
	}
}
