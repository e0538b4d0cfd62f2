/*
 * Describes a response that Gson deserializes into a code, a total, a timestamp and an optional
 * list of GameStateItem entries, read back through getters. Each entry holds a rank, title, level,
 * subtitle, duration, icon URL and score. Both classes are Parcelable through a creator held in a
 * companion CREATOR field. Every method first ANDs the shared SelsaVex.SelsaVex value with 0xe.
 * The mask is idempotent, so calls after the first leave that value as it is.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import com.google.gson.annotations.SerializedName
import selsavex.SelsaVex

class GuardianResponse : Parcelable {

    /**
     * Both delays are read only by computeDelay, which with these defaults adds 700 to its
     * argument.
     */
    private var initialDelay: Long = 300L
    private var extraDelay: Long = 400L

    /**
     * Sums the two stored delays and the argument, logs the sum, then returns it: an input of 100
     * gives 300 + 400 + 100 = 800. Long addition wraps silently on overflow.
     */
    fun computeDelay(inputDelay: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val output = initialDelay + extraDelay + inputDelay
        logDelay(output)
        return output
    }

    /**
     * Writes one info-level log entry whose tag and message come from StringResolver, with the
     * message formatted from the given delay.
     */
    fun logDelay(delay: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringResolver.decode("OiY+bycx="), StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
    }

    /**
     * Gson matches each private field to the JSON key in its SerializedName annotation, not to the
     * field name. A missing key keeps the initial value, such as 0 or null.
     */
    @SerializedName("FBQKXA0ZAEAxGg0==")
    private var code:Int=0

    @SerializedName("Eg8MSwUlCEo==")
    private var total:Int=0

    @SerializedName("Eg8MSwUmAEIHEQ===")
    private var timestamp:Long =0

    /**
     * Stays null, not empty, when the key is absent, so callers of getItems must handle null.
     */
    @SerializedName("HwgYWg===")
    private var items:List<GameStateItem>?=null

    fun getTotal():Int{
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return total
    }
    fun getTimestamp():Long{
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return timestamp
    }
    override fun describeContents():Int{
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return 0
    }
    fun getItems():List<GameStateItem>?{
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return items
    }
    /**
     * Writes a single int. readGameStateInfo consumes exactly one int, so the two must change
     * together to keep any later data in the same parcel aligned.
     */
    override fun writeToParcel(out:Parcel,flags:Int){
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        out.writeInt(1)
    }
    /**
     * Nested entry type with the same delay helpers, getter pattern and single-int Parcelable
     * pairing as the outer response.
     */
    class GameStateItem:Parcelable{

        private var initialDelay: Long = 300L
        private var extraDelay: Long = 400L

        fun computeDelay(inputDelay: Long): Long {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val output = initialDelay + extraDelay + inputDelay
            logDelay(output)
            return output
        }

        fun logDelay(delay: Long) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            Log.i(StringResolver.decode("OiY+bycx="), StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
        }

        @SerializedName("BggP=")
        private var rank=0

        @SerializedName("HQgIRQ===")
        private var title:String?=null

        @SerializedName("AAQT=")
        private var level=0

        @SerializedName("EhcKWggC=")
        private var subtitle:String?=null

        @SerializedName("FBQKXA0mAEIHEQ===")
        private var duration=0L

        @SerializedName("EhMOTw===")
        private var iconUrl:String?=null

        @SerializedName("EgYO=")
        private var score=0

        fun getRank(): Int{
           SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
           return rank
        }
        fun getTitle():String?{
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return title
        }
        fun getLevel():Int{
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return level
        }
        fun getSubtitle():String?{
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return subtitle
        }
        fun getDuration():Long{
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return duration
        }
        fun getIconUrl():String?{
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return iconUrl
        }
        fun getScore():Int{
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return score
        }
        override fun describeContents():Int{
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return 0
        }
        override fun writeToParcel(out: Parcel, flags: Int) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            out.writeInt(1)
        }
        /**
         * createFromParcel delegates to readItem, which reads the one int that writeToParcel wrote
         * and returns a fresh GameStateItem. newArray delegates to newItemArray, whose slots all
         * start null.
         */
        class GameStateItemCreator: Parcelable.Creator<GameStateItem>{
            override fun createFromParcel(parcel: Parcel): GameStateItem {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return readItem(parcel)
            }

            override fun newArray(size:Int):Array<GameStateItem?>{
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return newItemArray(size)
            }
            fun readItem(parcel:Parcel):GameStateItem{
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                parcel.readInt()
                return GameStateItem()
            }
            fun newItemArray(size:Int):Array<GameStateItem?>{
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return arrayOfNulls<GameStateItem>(size)
            }
        }
        /**
         * JvmField exposes CREATOR as a static field on GameStateItem, which is the form Android
         * looks up when unparceling.
         */
        companion object{
            @JvmField
            val CREATOR: Parcelable.Creator<GameStateItem> =GameStateItemCreator()
        }
    }

    /**
     * Follows the item creator's pattern: readGameStateInfo reads one int and returns a new
     * GuardianResponse built by the default constructor.
     */
    class GameStateInfoCreator: Parcelable.Creator<GuardianResponse>{
        override fun createFromParcel(parcel: Parcel): GuardianResponse {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return readGameStateInfo(parcel)
        }

        override fun newArray(size:Int):Array<GuardianResponse?>{
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return newGameStateInfoArray(size)
        }
        fun readGameStateInfo(parcel:Parcel):GuardianResponse{
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            parcel.readInt()
            return GuardianResponse()

        }
        fun newGameStateInfoArray(size:Int):Array<GuardianResponse?>{
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return arrayOfNulls<GuardianResponse>(size)
        }
    }
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<GuardianResponse> =GameStateInfoCreator()
    }
}
