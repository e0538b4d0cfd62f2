package unnamed

/**
 * 布局索引解析器
 */
class LayoutIndexResolver(
	virtualId: Long,
	val coordinatesCallback: () -> Coordinates,
	val layoutResultCallback: () -> LayoutResult?,
) : LayoutInfoProvider {
	
	var cachedIndex = -1
	var cachedLayout: LayoutResult? = null
	
	// Result is cached per layout instance
	@Synchronized
	private fun resolveIndex(result: LayoutResult): Int {
		// This is a reference check, so only a different layout object triggers a new result, even
		// if it is equal to the cached one.
		if (cachedLayout !== result) {
			
			var focusEntryExitIndex: Int
			
			// When the text overflows without wrapping, start at the line at the visible height,
			// limited to the last line.
			if (result.hasOverflow() && !result.getInput().isWrapping()) {
				
				val entryIndex = result.getLineForVerticalPosition(SizeUtils.getHeight(result.getSize()))
				
				focusEntryExitIndex = MathUtils.coerceAtMost(entryIndex, result.getLineCount() - 1)
				
				// Step back over lines whose top is at or below the visible bottom, so the result
				// ends on a visible line, stopping at the first line.
				while (focusEntryExitIndex > 0 && result.getLineTop(focusEntryExitIndex) >= SizeUtils.getHeight(result.getSize())) {
					focusEntryExitIndex--
				}
			} else {
				focusEntryExitIndex = result.getLineCount() - 1
			}
			
			cachedIndex = result.getLineEnd(focusEntryExitIndex, true)
			cachedLayout = result
		}
		return cachedIndex
	}
	
	override fun getLastVisibleOffset(): Int {
		// With no layout yet the result is 0, and the cache is left untouched.
		val layoutResult = layoutResultCallback() ?: return 0
		return resolveIndex(layoutResult)
	}
}
