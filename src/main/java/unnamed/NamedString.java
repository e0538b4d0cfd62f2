package unnamed;

public final class NamedString {

	public final String value;

	public NamedString(String str) {
		this.value = str;
	}

	public static String getValue(NamedString ns) {
		return ns.value;
	}
}
