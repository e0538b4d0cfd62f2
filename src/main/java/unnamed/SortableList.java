/*
 * Raw List type that adds item insertion, indexed item access and a method returning another
 * SortableList.
 */
package unnamed;

import java.util.List;

public interface SortableList extends List {

	void addItem(ListItem obj);

	List<?> getItems();

	Object getItemAt(int index);

	SortableList sortedCopy();
}
