/*
 * Builder over a SettingsMessage4, starting from its default instance, for its title and indexed
 * items. Each setter calls BaseBuilder's copyOnWrite before writing and returns this for chaining;
 * the getters read the current message without copying.
 */
package unnamed;

public final class ItemListBuilder extends BaseBuilder implements SettingsMessage4OrBuilder {

	/**
	 * No public constructor, so instances come only from inside this class.
	 */
	private ItemListBuilder() {
		super(SettingsMessage4.getDefaultInstance());
	}

	public final int getCount() {
		return ((SettingsMessage4) message).getItemsCount();
	}

	public final ItemListBuilder setTitle(String title) {
		copyOnWrite();
		SettingsMessage4.setName((SettingsMessage4) message, title);
		return this;
	}

	public final ItemListBuilder setItem(int index, SettingsMessage6 item) {
		copyOnWrite();
		SettingsMessage4.setItem((SettingsMessage4) message, index, item);
		return this;
	}

	public final SettingsMessage6 getItem(int index) {
		return ((SettingsMessage4) message).getItem(index);
	}

	public final String getTitle() {
		return ((SettingsMessage4) message).getName();
	}
}
