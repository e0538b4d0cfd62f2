/*
 * Single-method interface that maps one MappedItem to another.
 */
package unnamed;

public interface Mapper {
    MappedItem map(MappedItem item);
}
