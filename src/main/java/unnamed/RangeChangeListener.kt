/*
 * Receives notices of inserted, removed or changed item ranges, each given as a start position and
 * a count.
 */
package unnamed

/**
 * 范围变化监听器
 */
interface RangeChangeListener {
	
	fun onRangeInserted(positionStart: Int, itemCount: Int)
	
	fun onRangeRemoved(positionStart: Int, itemCount: Int)
	
	fun onRangeChanged(positionStart: Int, itemCount: Int)
}
