/*
 * Reads a typed value out of a Bundle with a fallback, and writes one value under the fixed key
 * "value", with the put method chosen by the value's runtime class.
 */
package unnamed;

import android.os.Bundle;

public final class BundleValues {

    public static Object getBundleValue(Bundle bundle, String field, Class clazz, Object defaultValue) {
        Object value = bundle.get(field);
        // A missing key and a key mapped to null both give defaultValue.
        if (value == null) {
            return defaultValue;
        }
        // Subclasses of clazz pass; any other type throws IllegalStateException.
        if (clazz.isAssignableFrom(value.getClass())) {
            return value;
        }
        throw new IllegalStateException(String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]", field, clazz.getCanonicalName(), value.getClass().getCanonicalName()));
    }

    public static void putBundleValue(Bundle b, Object value) {
        if (value instanceof Double) {
            b.putDouble("value", ((Double) value).doubleValue());
        } else if (value instanceof Long) {
            b.putLong("value", ((Long) value).longValue());
        } else {
            b.putString("value", value.toString());
        }
    }
}
