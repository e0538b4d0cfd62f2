/*
 * Maps two Gson-named int fields and gives them value-based equality: both fields feed equals,
 * hashCode and toString. Each accessor and each of these methods first masks the shared
 * SelsaVex.SelsaVex with 0xe.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import selsavex.SelsaVex

class SuggestedPlaylistVideosSelectionMetadata {

    @SerializedName("AQgP=")
    var rid: Int = 0
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return field
        }
        /**
         * Code outside the class cannot assign rid; Gson sets it by reflection when it
         * deserializes, and otherwise it stays 0.
         */
        private set

    @SerializedName("FAAGSzYEGF4X=")
    var gameType: Int = 0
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
        if (this === other) return true
        if (other !is SuggestedPlaylistVideosSelectionMetadata) return false

        if (rid != other.rid) return false
        if (gameType != other.gameType) return false

        return true
    }

    override fun hashCode(): Int {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        var result = rid
        // Uses the usual 31-multiplier mix; for example, rid 2 and gameType 5 give 31 * 2 + 5 =
        // 67, so objects that are equal on both fields get the same hash.
        result = 31 * result + gameType
        return result
    }

    override fun toString(): String {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return "Getsuggestedplaylistvideosselectionmetadatarenderer(rid=$rid, game_type=$gameType)"
    }

}
