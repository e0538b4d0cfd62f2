/*
 * Immutable holder for one string, with a static accessor.
 */
package unnamed;

public final class NamedString {

	public final String value;

	public NamedString(String value) {
		this.value = value;
	}

	public static String getValue(NamedString ns) {
		return ns.value;
	}
}
