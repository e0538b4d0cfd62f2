/*
 * Holds a JSON-mapped record of a start value, a user count and an optional user list, with value
 * equality over all three fields. Each accessor and each of equals, hashCode and toString first
 * masks the shared SelsaVex value with 0xe. Reading or writing a field therefore also changes that
 * global value.
 */
package unnamed

import com.google.gson.annotations.SerializedName

import selsavex.SelsaVex

class CountryCodeSelectCell {
    @SerializedName("ABUKXB0==")
    var start: Int = 0
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return field
        }
        set(value) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            field = value
        }

    /**
     * Has no accessor, so it is set only through JSON mapping, yet it still takes part in equals,
     * hashCode and toString.
     */
    @SerializedName("BhIOXAcFDA===")
    private var userNum: Int = 0

    @SerializedName("BhIOXBo==")
    var users: List<UserInfo>? = null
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
        if (other !is CountryCodeSelectCell) {
            return false
        }
        val cell = other

        if (start != cell.start) {
            return false
        }
        if (userNum != cell.userNum) {
            return false
        }
        // Lists are compared element by element, and two null lists count as equal.
        if (users != cell.users) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // For example, start 2, userNum 3 and null users give (2 * 31 + 3) * 31 + 0 = 2015.
        var result = start
        result = result * 31 + userNum
        result = result * 31 + (users?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return "Countrycodeselectcell(" +
                "start=" + start + ", " +
                "usernum=" + userNum + ", " +
                "users=" + users +
                ")"
    }
}
