/*
 * Builder that starts from Entry's default instance and sets the entry's item to the value another
 * builder produces, returning itself for chaining.
 */
package unnamed;

public final class ItemListBuilder2 extends BaseBuilder implements p66 {
    private ItemListBuilder2() {
        super(Entry.getDefaultInstance());
    }

    public final ItemListBuilder2 addItem(MessageBuilder builder) {
        copyOnWrite();
        Entry.setItem((Entry) this.message, (ItemValue) builder.buildItem());
        return this;
    }

    public ItemListBuilder2(ar5 accessor) {
        this();
    }
}
