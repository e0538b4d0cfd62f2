package unnamed

/**
 * The rings this app has sent, per receiver, as PurchaseViewModel records each one after the
 * server accepts it. Kept for the life of the process.
 */
class RingRecordManager private constructor() {

    class Record(
        val receiverId: Int,
        val id: Int,
        val tag: String?,
        val path: String?,
        val endTime: Long,
        val startTime: Long,
        val code: Int
    )

    private val records = HashMap<Int, MutableList<Record>>()

    @Synchronized
    fun sendRingRecord(receiverId: Int, id: Int, tag: String?, path: String?, endTime: Long, startTime: Long, code: Int) {
        records.getOrPut(receiverId) { ArrayList() }.add(Record(receiverId, id, tag, path, endTime, startTime, code))
    }

    companion object {
        private val instance = RingRecordManager()

        @JvmStatic
        fun getInstance(): RingRecordManager = instance
    }
}
