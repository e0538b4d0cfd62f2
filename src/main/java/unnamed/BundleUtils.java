/*
 * Static equality and hashing helpers for Bundles and arbitrary objects, plus ToStringHelper,
 * which collects name=value pairs and renders them as SimpleName{a=1, b=2}.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

public final class BundleUtils {
	/**
	 * Two nulls are equal, but one null is not. With equal sizes, a's keys containing b's means
	 * the key sets match, and values are then compared shallowly: nested Bundles or arrays fall
	 * back to their own equals.
	 */
	public static boolean areBundlesEqual(Bundle a, Bundle b) {
		if (a == null || b == null) {
			return a == b;
		}
		if (a.size() != b.size()) {
			return false;
		}
		Set<String> keySet = a.keySet();
		if (!keySet.containsAll(b.keySet())) {
			return false;
		}
		
		for (String key : keySet) {
			if (!areObjectsEqual(a.get(key), b.get(key)))
				return false;
		}
		return true;
	}
	
	/**
	 * Identity covers both-null, a lone null a gives false, and otherwise a.equals(b) decides, so
	 * a non-null a against a null b is up to a's equals.
	 */
	public static boolean areObjectsEqual(Object a, Object b) {
		if (a == b)
			return true;
		if (a == null)
			return false;
		return a.equals(b);
	}
	
	/**
	 * Depends on both argument order and count, as Arrays.hashCode does.
	 */
	public static int hashObjects(Object... objects) {
		return Arrays.hashCode(objects);
	}
	
	public static ToStringHelper newToStringHelper(Object object) {
		return new ToStringHelper(object, null);
	}
	
	public static final class ToStringHelper {
		public final Object instance;
		public final ArrayList values;
		
		public ToStringHelper(Object instance, ConstructorMarker unused) {
			Preconditions2.checkNotNull(instance);
			this.instance = instance;
			values = new ArrayList();
		}
		
		/**
		 * Each entry is stored already formatted. A null value renders as "null", and a repeated
		 * name adds a second entry instead of replacing the first.
		 */
		public ToStringHelper add(String name, Object value) {
			ArrayList add = values;
			Preconditions2.checkNotNull(name);
			StringBuilder builder = new StringBuilder();
			builder.append(name);
			builder.append("=");
			builder.append(value);
			add.add(builder.toString());
			return this;
		}
		
		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder(100);
			builder.append(instance.getClass().getSimpleName());
			builder.append('{');
			int size = values.size();
			
			// Example: add("id", 7) then add("name", null) on a Foo gives Foo{id=7, name=null}.
			for (int i = 0; i < size; i++) {
				builder.append((String)values.get(i));
				if (i < size - 1) {
					builder.append(", ");
				}
			}
			
			builder.append('}');
			return builder.toString();
		}
	}
}
