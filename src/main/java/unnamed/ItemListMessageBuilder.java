/*
 * Builds an ItemListMessage from its default instance, appending built records and reading them
 * back by index.
 */
package unnamed;

public final class ItemListMessageBuilder extends BaseBuilder<ItemListMessage, ItemListMessageBuilder> implements MessageOrBuilder {

    private ItemListMessageBuilder() {
        super(ItemListMessage.getDefaultInstance());
    }

    public final ItemListMessageBuilder addItem(RecordBuilder recordBuilder) {
        copyOnWrite();
        // The record builder is built here, and its result is appended to the builder's current
        // message.
        ItemListMessage.addItem((ItemListMessage) this.instance, (Record) recordBuilder.build());
        return this;
    }

    public final Record getItem(int index) {
        return ((ItemListMessage) this.instance).getItem(index);
    }

    public ItemListMessageBuilder(ExtensionRegistryInt registry) {
        super(ItemListMessage.getDefaultInstance());
    }
}
