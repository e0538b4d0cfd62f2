/*
 * Stores text in one CharArray with a gap: the text is buffer[0, gapStart) followed by
 * buffer[gapEnd, capacity). replace widens the gap through ensureGap, moves it over the replaced
 * range through moveGap, then writes the new characters into it.
 */
package unnamed

internal class GapBuffer(
  private var buffer: CharArray,
  private var gapStart: Int,
  private var gapEnd: Int,
) {
  
  private var capacity = buffer.size
  val length: Int
    get() = capacity - gapLength
  
  // Moves the gap so that it starts at `start` and takes in the text of `[start, end)`.
  private fun moveGap(start: Int, end: Int) {
    // Range wholly before the gap: text from end to gapStart shifts to just before gapEnd, so gap
    // [5,8) and range [1,3) give gap [1,6).
    if ((start < gapStart) && (end <= gapStart)) {
      val delta = gapStart - end
      
      buffer.copyInto(buffer, gapEnd - delta, end, gapStart)
      
      gapStart = start
      gapEnd -= delta
      
    } else if ((start < gapStart) && (end >= gapStart)) {
      // Range straddles the gap start; gapEnd is set first because gapLength is computed from
      // gapStart.
      gapEnd = end + gapLength
      gapStart = start
      
    } else {
      // Range at or after the gap: text indices map to buffer indices by adding gapLength, so gap
      // [2,5) and range [4,6) give gap [4,9).
      val sourceGapStart = start + gapLength
      val sourceGapEnd = end + gapLength
      val targetGapStart = gapStart
      val targetGapEnd = gapEnd
      
      buffer.copyInto(buffer, targetGapStart, targetGapEnd, sourceGapStart)
      gapStart += sourceGapStart - targetGapEnd
      
      gapEnd = sourceGapEnd
    }
  }
  
  private val gapLength: Int
    get() = gapEnd - gapStart
  
  // This method expands buffer when gap does not have enough capacity.
  private fun ensureGap(required: Int) {
    if (required <= gapLength) {
      return
    }
    
    val targetSize = required - gapLength
    var newCapacity = capacity
    // Doubles capacity until the new space covers the shortfall, e.g. capacity 8, gap 2 and
    // required 5 give capacity 16.
    while (true) {
      newCapacity *= 2
      if (newCapacity - capacity >= targetSize) {
        break
      }
    }
    
    val newBuffer = CharArray(newCapacity)
    buffer.copyInto(newBuffer, 0, 0, gapStart)
    
    val length = capacity - gapEnd
    buffer.copyInto(newBuffer, newCapacity - length, gapEnd, gapEnd + length)
    
    buffer = newBuffer
    capacity = newBuffer.size
    gapEnd = newCapacity - length
  }
  
  // this method replaces text from `[start, end)` to given text.
  fun replace(start: Int, end: Int, str: String) {
    val delta = end - start
    
    // The gap only needs str.length - delta more slots, since moveGap adds the replaced range to
    // it.
    ensureGap(str.length - delta)
    moveGap(start, end)
    str.toCharArray(buffer, gapStart)
    gapStart += str.length
  }
  
  fun charAt(idx: Int): Char {
    return if (idx < gapStart) {
      buffer[idx]
    } else {
      val j = (idx - gapStart) + gapEnd
      buffer[j]
    }
  }
  
  fun appendTo(sb: StringBuilder) {
    sb.append(buffer, 0, gapStart)
    sb.append(buffer, gapEnd, capacity - gapEnd)
  }
  
  override fun toString(): String {
    val sb = StringBuilder()
    appendTo(sb)
    return sb.toString()
  }
}
