/*
 * A Checkable item that also exposes an integer id and accepts a typed listener.
 */
package unnamed;

import android.widget.Checkable;

 public interface CheckableItem<T extends CheckableItem<T>> extends Checkable {
    interface Listener<C> {
    }

    int getId();

    void setListener( Listener<T> listener);
}
