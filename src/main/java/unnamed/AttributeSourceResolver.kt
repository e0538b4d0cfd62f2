/*
 * Exposes a view's map from attribute to source resource, unchanged.
 */
package unnamed

import android.view.View

object AttributeSourceResolver {
    fun getSourceResourceMap(view: View): Map<Int, Int> {
        return view.attributeSourceResourceMap
    }
}
