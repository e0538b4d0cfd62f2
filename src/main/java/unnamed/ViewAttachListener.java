/*
 * Adds callbacks for a view being attached and being detached.
 */
package unnamed;

import android.view.View;

public interface ViewAttachListener extends ViewListener {
    void attachView(View view);

    void detachView(View view);
}
