/*
 * Holds a nullable list of network entries that Gson reads and writes under the annotated field
 * name. Every accessor, equals, hashCode and toString first masks the shared SelsaVex value with
 * 0xe, so reading the object also changes that global.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import selsavex.SelsaVex

class NetworkList {

    @SerializedName("HwgYWg===")
    var list: MutableList<NetworkEntry>? = null
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return field
        }
        set(value) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            field = value
        }

    override fun equals(other: Any?): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (this === other) {
            return true
        }
        if (other !is NetworkList) {
            return false
        }
        // Two instances are equal when their lists are equal element by element, or when both
        // lists are null.
        if (list != other.list) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // A null list hashes to 0.
        return list?.hashCode() ?: 0
    }

    override fun toString(): String {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return "Tenetworkmgr(list=$list)"
    }
}
