/*
 * Describes one coin step read through Gson: the coins it adds, the coin total after it, and an
 * optional effect tier with its own coin count and a float times value. Every field defaults to
 * zero or null, so a missing key still yields a usable object. The class also carries a delay
 * helper that logs each result it computes.
 */
package selraren.greater.presponse.documents.rotating.finders.mapping

import android.util.Log
import com.google.gson.annotations.SerializedName
import unnamed.StringResolver

data class CoinConfig(
	@SerializedName("Bw4fTwUzDkccBw===")
	val totalCoins: Int = 0,
	@SerializedName("EgUPbQYZD10==")
	val addCoins: Int = 0,
	@SerializedName("HgATeC8o=")
	val maxVfx: VfxTier? = null) {
	data class VfxTier(
		@SerializedName("EA4CQBo==")
		val coins: Int = 0,
		@SerializedName("BwgGSxo==")
		val times: Float = 0.0f) {

		override fun toString(): String = "IguanaVFX(coins=" + coins + ", times=" + times + ")"
	}

    private var baseDelay: Long = 300L
    private var extraDelay: Long = 400L

    /**
     * Adds the defaults 300 and 400 to the given value and logs the sum before returning it; for l
     * = 100 the result is 800.
     */
    fun computeDelay(l: Long): Long =
        (baseDelay + extraDelay + l).also { delay -> logDelay(delay) }

    fun logDelay(delay: Long) {
        Log.i(StringResolver.decode("OiY+bycx="), StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
    }

	/** The coins this step adds. */
	fun amount(): Int = addCoins

	/** The coin total once this step is added. */
	fun total(): Int = totalCoins

	/** The effect tier this step reaches, if any. */
	fun tier(): VfxTier? = maxVfx

	override fun toString(): String =
		"Componenttypebindingmanager(totalCoins=" + totalCoins + ", addCoins=" + addCoins + ", maxVFX=" + maxVfx + ")"
}
