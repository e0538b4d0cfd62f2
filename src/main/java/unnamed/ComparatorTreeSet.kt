/*
 * A TreeSet ordered by the supplied comparator, reporting the size TreeSet itself tracks.
 */
package unnamed

import java.util.Comparator
import java.util.TreeSet

class ComparatorTreeSet<E>(comparator: Comparator<in E>) : TreeSet<E>(comparator) {

    override val size: Int
        get() = super.size
}
