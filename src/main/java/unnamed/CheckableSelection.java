/*
 * Tracks which registered checkable items are checked, keyed by item id, with optional
 * single-selection and required-selection rules. checkedMap holds every registered item and
 * checkedIds only the checked ones. Each item registered through addChip gets a listener that
 * routes its checked-state changes into checkChip or uncheckChip. When either reports a real
 * change to checkedIds, notifyListener sends a fresh copy of the ids to the registered listener.
 * removeChip detaches the item's listener and drops it from both collections without notifying.
 */
package unnamed;

import com.google.android.material.chip.ChipGroup$a;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class CheckableSelection<T extends CheckableItem<T>> {
    public final HashMap<Integer, T> checkedMap = new HashMap<>();
    public final HashSet<Integer> checkedIds = new HashSet<>();

    public boolean forced;
    public boolean singleSelection;

    public OnSelectionChangedListener listener;

    /**
     * These static forwarders let the anonymous listener built in addChip reach the private
     * checkChip, forced, uncheckChip and notifyListener members.
     */
    public static <T extends CheckableItem<T>> boolean toggleOn(CheckableSelection<T> selection, CheckableItem<T> item) {
        return selection.checkChip(item);
    }

    public static <T extends CheckableItem<T>> boolean isForced(CheckableSelection<T> selection) {
        return selection.forced;
    }

    public static <T extends CheckableItem<T>> boolean uncheckWithForce(CheckableSelection<T> selection, CheckableItem<T> item, boolean forced) {
        return selection.uncheckChip(item, forced);
    }

    public static <T extends CheckableItem<T>> void notifyChanged(CheckableSelection<T> selection) {
        selection.notifyListener();
    }

    public interface OnSelectionChangedListener {
    }

    /**
     * Returns true only if the id was newly added to checkedIds. In single-selection mode the
     * currently checked item is unchecked first. For example, with 3 checked, checking 5 unchecks
     * 3 (forced is false here), adds 5 and returns true. In multi-selection mode getFirstCheckedId
     * returns -1, so nothing else is unchecked unless an item was registered with id -1.
     */
    private boolean checkChip(CheckableItem<T> item) {
        int id = item.getId();
        if (this.checkedIds.contains((Object) id)) {
            return false;
        }
        CheckableItem<T> current = (CheckableItem<T>) this.checkedMap.get(this.getFirstCheckedId());
        if (current != null) {
            this.uncheckChip(current, false);
        }
        boolean added = this.checkedIds.add(id);
        // The item's own state is set only when it differs, so calling this from the item's change
        // listener does not flip it again.
        if (!item.isChecked()) {
            item.setChecked(true);
        }
        return added;
    }

    /**
     * The listener is cast to ChipGroup$a, so any other OnSelectionChangedListener implementation
     * fails the cast here. It receives a copy of the checked ids, not the live set.
     */
    private void notifyListener() {
        if (this.listener != null) {
            Set<Integer> set = this.getCheckedIds();
            ((ChipGroup$a) this.listener).a(set);
        }
    }

    /**
     * Returns true only when the id was actually removed. Ids that are not checked return false
     * untouched.
     */
    private boolean uncheckChip(CheckableItem<T> item, boolean forced) {
        int id = item.getId();
        if (!this.checkedIds.contains((Object) id)) {
            return false;
        }
        // when a selection is required, the last checked item stays checked
        boolean keepChecked = forced && this.checkedIds.size() == 1 && this.checkedIds.contains((Object) id);
        // With forced set and this id as the only checked one, the item is forced back to checked
        // and nothing changes, so no notification follows. For example, with {7} checked and
        // forced on, unchecking 7 re-checks it and returns false.
        if (keepChecked) {
            item.setChecked(true);
            return false;
        }
        boolean removed = this.checkedIds.remove((Object) id);
        if (item.isChecked()) {
            item.setChecked(false);
        }
        return removed;
    }

    /**
     * An item that is already checked when added goes through checkChip silently, without
     * notifying the listener.
     */
    public void addChip(final T item) {
        this.checkedMap.put(item.getId(), item);
        if (item.isChecked()) {
            this.checkChip((CheckableItem<T>) item);
        }
        item.setListener(new CheckableItem.Listener<T>() {

            public void handleCheckedChange(final T changed, boolean checked) {
                CheckableSelection<T> selection = CheckableSelection.this;
                // A true check goes to checkChip and a false one to uncheckChip with the current
                // forced flag. The listener is notified only when the chosen call reports that
                // checkedIds changed.
                if (checked ? CheckableSelection.toggleOn(selection, changed) : CheckableSelection.uncheckWithForce(selection, changed, CheckableSelection.isForced(selection))) {
                    CheckableSelection.notifyChanged(selection);
                }
            }

            public void onCheckedChanged(Object changed, boolean checked) {
                handleCheckedChange((T) (CheckableItem) changed, checked);
            }
        });
    }

    /**
     * Ids that were never registered are ignored.
     */
    public void checkById(int id) {
        CheckableItem<T> item = (CheckableItem<T>) this.checkedMap.get(id);
        if (item == null) {
            return;
        }
        if (this.checkChip(item)) {
            this.notifyListener();
        }
    }

    /**
     * Passes forced as false, so even a required last selection is cleared. The listener is
     * notified once, and only if something was checked beforehand.
     */
    public void uncheckAll() {
        boolean hadChecked = !this.checkedIds.isEmpty();
        for (CheckableItem<T> item : this.checkedMap.values()) {
            this.uncheckChip(item, false);
        }
        if (hadChecked) {
            this.notifyListener();
        }
    }

    public Set<Integer> getCheckedIds() {
        return new HashSet<Integer>(this.checkedIds);
    }

    /**
     * Returns -1 when not in single-selection mode or when nothing is checked. Otherwise it
     * returns whichever id the HashSet iterator yields first.
     */
    public int getFirstCheckedId() {
        return this.singleSelection && !this.checkedIds.isEmpty() ? this.checkedIds.iterator().next() : -1;
    }

    public boolean isSingleSelection() {
        return this.singleSelection;
    }

    public void removeChip(T item) {
        item.setListener(null);
        this.checkedMap.remove(item.getId());
        this.checkedIds.remove(item.getId());
    }

    public void setListener(OnSelectionChangedListener onSelectionChangedListener) {
        this.listener = onSelectionChangedListener;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    /**
     * Switching mode in either direction unchecks every item. A real change to the mode therefore
     * also notifies the listener if anything was checked.
     */
    public void setSingleSelection(boolean singleSelection) {
        if (this.singleSelection != singleSelection) {
            this.singleSelection = singleSelection;
            this.uncheckAll();
        }
    }
}
