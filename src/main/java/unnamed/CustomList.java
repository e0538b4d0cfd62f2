/*
 * Extends raw List with calls that return a CustomList, a plain List, and the item at an index.
 */
package unnamed;

import java.util.List;

public interface CustomList extends List {
    CustomList snapshot();

    List asList();

    Object getItem(int index);
}
