/*
 * Contract for adjusting a view given either a float offset or an integer position.
 */
package unnamed;

import android.view.View;

public interface ViewTransformer {
    void applyOffset(View view, float offset);

    void applyPosition(View view, int position);
}
