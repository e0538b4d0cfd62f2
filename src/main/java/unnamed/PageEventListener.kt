/*
 * Receives callbacks when a page is inserted or removed, its load state changes, or the data is
 * invalidated.
 */
package unnamed

interface PageEventListener<Key, Value> {
	
	fun onPageInserted(page: PageState<Key, Value>)
	
	fun onPageRemoved(page: PageState<Key, Value>)
	
	fun onLoadStateChanged(type: LoadKind, status: PageState<Key, Value>)
	
	fun onInvalidated()
}
