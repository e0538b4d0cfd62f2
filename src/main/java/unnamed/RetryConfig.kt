/*
 * A configuration object that Gson maps by its serialized names and that can also travel in a
 * Parcel. writeToParcel writes categoryCode, then detail as a Serializable, then an item list that
 * may be absent. CREATOR reads these back in the same order. The delay helpers only add fixed
 * amounts to the caller's delay and log the sum.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import android.util.Log

import com.google.gson.annotations.SerializedName


class RetryConfig(
    @SerializedName("FAAGSyAEBEMmDQkW=")
    val categoryCode: Int,
    @SerializedName("HxQIRRAyDlY7Gh8c=")
    val detail: RetryDetail?,
    @SerializedName("AQAFRTwDBFw+HQoH=")
    val items: List<ConfigItems.Item>?
) : Parcelable {
    /**
     * The delay fields are not written to the parcel, so an instance built by createFromParcel
     * starts again at 300 and 400.
     */
    private var baseDelay = 300L
    private var fallbackDelay = 400L

    fun scheduleDelay(delay: Long): Long {
        SelsaVex.apply { this.SelsaVex = this.SelsaVex and 14 }

        // A delay of 50 yields 750.
        val total = baseDelay + fallbackDelay + delay
        logDelay(total)

        return total
    }

    fun logDelay(delay: Long) {
        SelsaVex.apply { this.SelsaVex = this.SelsaVex and 14 }

        Log.i(
            StringDecoder.decode("OiY+bycx="),
            StringDecoder.format(
                "IyAsayQRE0VPHR4GAAVPNlNQCEM==",
                delay
            )
        )
    }

    /**
     * Returning 0 declares no special contents, such as file descriptors, in the parcel.
     */
    override fun describeContents(): Int {
        SelsaVex.apply { this.SelsaVex = this.SelsaVex and 14 }

        return 0

    }

    /**
     * The write order here must stay in step with createFromParcel, because a Parcel is read
     * strictly in sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        SelsaVex.apply { this.SelsaVex = this.SelsaVex and 14 }

        parcel.apply {
            writeInt(categoryCode)
            writeSerializable(detail)

            // A 0/1 flag marks whether the item list is present
            items?.let {
                writeInt(1)
                // The size comes before the items so the reader knows how many to read. Two items
                // are written as 1, 2, item, item. An empty list is written as 1, 0. A null list
                // is written as a single 0.
                writeInt(it.size)
                for (i in it) {
                    i.writeToParcel(parcel, flags)
                }
            } ?: writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<RetryConfig> {
        override fun createFromParcel(parcel: Parcel): RetryConfig {
            SelsaVex.apply { this.SelsaVex = this.SelsaVex and 14 }

            parcel.apply {
                // Kotlin evaluates constructor arguments left to right, which matches the write
                // order.
                return RetryConfig(
                    readInt(),
                    readSerializable() as RetryDetail?,
                    if (readInt() != 0) {
                        val count = readInt()
                        ArrayList<ConfigItems.Item>(count).apply {
                            for (i in 0..<count) {
                                // Each Item reads from the same parcel, moving the read position
                                // forward for the next one.
                                this.add(ConfigItems.Item.CREATOR.createFromParcel(parcel))
                            }
                        }
                    } else null
                )
            }

        }

        override fun newArray(size: Int): Array<RetryConfig?> {
            SelsaVex.apply { this.SelsaVex = this.SelsaVex and 14 }

            // Returns an array of the requested size with every slot null.
            return arrayOfNulls(size)
        }
    }


}
