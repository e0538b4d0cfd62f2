package unnamed;

/**
 * An item that a {@link Mapper} takes and hands back.
 */
public interface MappedItem {
}
