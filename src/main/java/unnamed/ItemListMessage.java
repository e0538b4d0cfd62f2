/*
 * Holds a list of Record items, with one shared default instance built in the static block and
 * passed to n46.w. newBuilder and the dispatch method both work from that instance. addItem throws
 * on a null item through getClass(), and when the current list reports it is not mutable, replaces
 * it with n46.r's result before adding.
 */
package unnamed;

import java.util.List;

public final class ItemListMessage extends n46 implements p66 {
	private static final ItemListMessage DEFAULT_INSTANCE;
	private ProtoList items;

	static {
		ItemListMessage instance = new ItemListMessage();
		DEFAULT_INSTANCE = instance;
		n46.w(ItemListMessage.class, instance);
	}

	private ItemListMessage() {
		this.items = n46.q();
	}

	public static ItemListMessageBuilder newBuilder() {
		return (ItemListMessageBuilder) DEFAULT_INSTANCE.j();
	}

	public static ItemListMessage getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static void addItem(ItemListMessage itemListMessage, Record item) {
		item.getClass();
		ProtoList lls = itemListMessage.items;
		if (!lls.isMutable()) {
			itemListMessage.items = n46.r(lls);
		}
		itemListMessage.items.add(item);
	}

	@Override
	public final Object A(int method, Object obj, Object obj2) {
		// Codes arrive 1-based: 1 returns the byte 1, 3 returns n46.t's result for Record items, 4
		// a new message, 5 a new builder, 6 the default instance, and any other code null.
		switch (method - 1) {
			case 0:
				return (byte) 1;
			case 2:
				Object[] objArr = new Object[]{"", Record.class};
				return n46.t(
					DEFAULT_INSTANCE,
					"",
					objArr);
			case 3:
				return new ItemListMessage();
			case 4:
				return new ItemListMessageBuilder(null);
			case 5:
				return DEFAULT_INSTANCE;
		}
		return null;
	}

	public final Record getItem(int index) {
		return (Record) this.items.get(index);
	}

	public final List getItemsList() {
		return this.items;
	}
}
