/*
 * Declares what a ReaderBase element for samples must offer. createSample may return null for a
 * given source, config and position, and four read calls each take a ReadInput, a ReadSource and
 * an Int and return an Int.
 */
package unnamed

/** Sample reader interface. */
interface SampleReader : ReaderBase.Element {

    fun createSample(dataSource: SampleScope, config: SampleSource, position: Long): SampleResult?

    fun readFormat(
        input: ReadInput,
        context: ReadSource,
        flags: Int,
    ): Int

    fun skipData(
        input: ReadInput,
        source: ReadSource,
        length: Int,
    ): Int

    fun readData(
        input: ReadInput,
        pool: ReadSource,
        chunkCallback: Int,
    ): Int

    fun readHeader(
        input: ReadInput,
        source: ReadSource,
        flags: Int,
    ): Int
}
