/*
 * Two sort directions, ascending and descending, kept in a constants interface.
 */
package unnamed;

public interface SortConstants {
    enum SortOrder {
        ASCENDING,
        DESCENDING
    }
}
