/*
 * Inflates compressed bytes from a BufferedSource with a java.util.zip.Inflater, writing them into
 * segments of the sink Buffer. read keeps calling readInflated until it yields bytes. It returns
 * -1 once the inflater finishes or needs a dictionary, and throws EOFException if the source runs
 * dry first. Each readInflated gives the inflater the source's head segment through refillInput,
 * inflates directly into the sink's tail segment, then skips the consumed input from the source.
 * bytesRemaining carries the consumed count between those steps. close ends the inflater a single
 * time and then closes the source.
 */
package unnamed

import java.io.EOFException
import java.io.IOException
import java.util.zip.DataFormatException
import java.util.zip.Inflater

class InflaterSource(
    @JvmField val source: BufferedSource,

    @JvmField val inflater: Inflater,
) : Source {
    private var closed: Boolean = false

    /**
     * Input bytes handed to the inflater that have not yet been skipped from the source.
     */
    private var bytesRemaining: Int = 0

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        while (true) {
            val result = readInflated(sink, byteCount)
            if (result > 0L) return result
            if (inflater.finished() || inflater.needsDictionary()) return -1L
            if (source.exhausted()) throw EOFException("source exhausted prematurely")
        }
    }

    @Throws(IOException::class)
    fun readInflated(sink: Buffer, byteCount: Long): Long {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }
        if (byteCount == 0L) return 0L
        try {

            val tail = sink.writableSegment(minimumCapacity = 1)

            // Copies no more than the room left before byte 8192 of the tail's array; for example,
            // limit 8000 and byteCount 1000 give 192.
            val maxToCopy = minOf(byteCount, (8192 - tail.limit).toLong()).toInt()
            refillInput()
            val bytesInflated = inflater.inflate(tail.data, tail.limit, maxToCopy)
            releaseConsumedBytes()
            if (bytesInflated > 0) {
                tail.limit += bytesInflated
                sink.size += bytesInflated
                return bytesInflated.toLong()
            }
            // A tail segment that received nothing and holds no data is popped and recycled, so
            // the sink keeps no empty segment.
            if (tail.pos == tail.limit) {

                sink.head = tail.pop()
                SegmentPool.recycle(tail)
            }

            return 0L
        } catch (e: DataFormatException) {
            throw IOException(e)
        }
    }

    @Throws(IOException::class)
    fun refillInput(): Boolean {
        // Returns true only when the inflater wants input and the source is exhausted; otherwise
        // it loads the whole head segment as input.
        if (!inflater.needsInput()) return false
        if (source.exhausted()) return true


        val head = source.buffer.head!!
        bytesRemaining = head.limit - head.pos
        inflater.setInput(head.data, head.pos, bytesRemaining)
        return false
    }

    private fun releaseConsumedBytes() {
        if (bytesRemaining == 0) return
        // For example, 100 bytes given with inflater.remaining at 30 skips 70 from the source and
        // keeps 30 pending.
        val toRelease = bytesRemaining - inflater.remaining
        bytesRemaining -= toRelease
        source.skip(toRelease.toLong())
    }

    @Throws(IOException::class)
    override fun close() {
        // A second close does nothing.
        if (closed) return
        inflater.end()
        closed = true
        source.close()
    }

    override fun timeout(): Timeout = source.timeout()
}
