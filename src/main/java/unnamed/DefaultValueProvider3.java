package unnamed;

import java.util.List;

/**
 * Stateless singleton; get() returns the shared ProfileCache instance.
 */
public final class DefaultValueProvider3 implements ValueSource {

	public static final DefaultValueProvider3 INSTANCE = new DefaultValueProvider3();

	private DefaultValueProvider3() {
	}

	@Override
	public final Object get() {
		// reading the field makes sure its holder class is initialised
		List values = DefaultLists.values;
		return ProfileCache.getInstance();
	}
}
