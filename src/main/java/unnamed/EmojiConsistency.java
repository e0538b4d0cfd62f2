/*
 * Fetches the platform emoji consistency set through reflection on android.text.EmojiConsistency.
 * It falls back to an empty set on any failure, a null result, or a set holding anything other
 * than int arrays.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class EmojiConsistency {
	public static Set<int[]> getConsistencySet() {
		// Both branches end in the reflective lookup, because Api34Impl only delegates to
		// ReflectionImpl.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
			? Api34Impl.getConsistencySet() : ReflectionImpl.getConsistencySet();
	}
	
	public static final class Api34Impl {
		public static Set<int[]> getConsistencySet() {
			return ReflectionImpl.getConsistencySet();
		}
	}
	
	public static final class ReflectionImpl {
		@SuppressLint("BanUncheckedReflection")
		@SuppressWarnings("unchecked")
		public static Set<int[]> getConsistencySet() {
			try {
				Class<?> consistency = Class.forName("android.text.EmojiConsistency");
				// invoke(null) calls the method as a static one. A missing class or method on
				// older releases throws, and the catch below turns that into an empty set.
				Object result = consistency.getMethod("getEmojiConsistencySet").invoke(null);
				if (result == null) {
					return Collections.emptySet();
				}
				Set<?> set = Set.class.cast(result);
				// Only a set made entirely of int arrays is accepted.
				Iterator<?> iterator = set.iterator();
				while (iterator.hasNext()) {
					if (!(iterator.next() instanceof int[])) {
						return Collections.emptySet();
					}
				}
				// The cast is unchecked; the loop above is what ensures every element is an int[].
				return (Set<int[]>) set;
				} catch (Throwable ignored) {
				// Catching Throwable means errors as well as exceptions from lookup or invocation
				// end in an empty set.
				return Collections.emptySet();
			}
		}
	}
}
