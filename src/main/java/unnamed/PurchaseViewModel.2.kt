package unnamed

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import selsavex.SelsaVex

/**
 * Purchase, give-away and ring actions run on viewModelScope, so any request still running is
 * cancelled when the view model is cleared.
 */
class PurchaseViewModel : BaseViewModel2() {

    /**
     * Results posted to resultEvents. Each variant compares and hashes by its single payload, so
     * two states holding equal data or an equal error count as equal.
     */
    sealed class PurchaseState<out T> {
        /**
         * Carries the RoomInfo that was passed to buy, not anything read from the server reply.
         */
        class UidSuccess(val data: RoomInfo) : PurchaseState<RoomInfo>() {

            override fun equals(other: Any?): Boolean {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                if (this === other) return true
                if (other !is UidSuccess) return false

                if (data != other.data) return false

                return true
            }

            override fun hashCode(): Int {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return data.hashCode()
            }

            override fun toString(): String {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return "UidSuccess(data=$data)"
            }

        }

        /**
         * Posted by BuyFailHandler with the ApiError returned by the buy request.
         */
        class UidFail(val error: ApiError) : PurchaseState<ApiError>() {
            override fun equals(other: Any?): Boolean {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                if (this === other) return true
                if (other !is UidFail) return false

                if (error != other.error) return false

                return true
            }

            override fun hashCode(): Int {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return error.hashCode()
            }

            override fun toString(): String {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return "UidFail(error=$error)"
            }
        }

        class BuySuccess(val data: Item) : PurchaseState<Item>() {
            override fun equals(other: Any?): Boolean {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                if (this === other) return true
                if (other !is BuySuccess) return false
                if (data != other.data) return false
                return true
            }

            override fun hashCode(): Int {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return data.hashCode()
            }

            override fun toString(): String {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return "BuySuccess(data=$data)"
            }
        }

        class BuyFail(val error: ApiError) : PurchaseState<ApiError>() {
            override fun equals(other: Any?): Boolean {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                if (this === other) return true
                if (other !is BuyFail) return false
                if (error != other.error) return false
                return true
            }

            override fun hashCode(): Int {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return error.hashCode()
            }

            override fun toString(): String {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return "BuyFail(error=$error)"
            }
        }

        class UsedSuccess(val data: Item) : PurchaseState<Item>() {
            override fun equals(other: Any?): Boolean {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                if (this === other) return true
                if (other !is UsedSuccess) return false
                if (data != other.data) return false
                return true
            }

            override fun hashCode(): Int {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return data.hashCode()
            }

            override fun toString(): String {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return "UsedSuccess(data=$data)"
            }
        }

        class UsedFail(val error: ApiError) : PurchaseState<ApiError>() {
            override fun equals(other: Any?): Boolean {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                if (this === other) return true
                if (other !is UsedFail) return false
                if (error != other.error) return false
                return true
            }

            override fun hashCode(): Int {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return error.hashCode()
            }

            override fun toString(): String {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return "UsedFail(error=$error)"
            }
        }

        class GiveAwaySuccess(val data: Item) : PurchaseState<Item>() {
            override fun equals(other: Any?): Boolean {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                if (this === other) return true
                if (other !is GiveAwaySuccess) return false
                if (data != other.data) return false
                return true
            }

            override fun hashCode(): Int {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return data.hashCode()
            }

            override fun toString(): String {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return "GiveAwaySuccess(data=$data)"
            }
        }

        class GiveAwayFail(val error: ApiError) : PurchaseState<ApiError>() {
            override fun equals(other: Any?): Boolean {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                if (this === other) return true
                if (other !is GiveAwayFail) return false
                if (error != other.error) return false
                return true
            }

            override fun hashCode(): Int {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return error.hashCode()
            }

            override fun toString(): String {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return "GiveAwayFail(error=$error)"
            }
        }

        class SendRingSuccess(val data: Item) : PurchaseState<Item>() {
            override fun equals(other: Any?): Boolean {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                if (this === other) return true
                if (other !is SendRingSuccess) return false
                if (data != other.data) return false
                return true
            }

            override fun hashCode(): Int {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return data.hashCode()
            }

            override fun toString(): String {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return "SendRingSuccess(data=$data)"
            }
        }

        class SendRingFail(val error: ApiError) : PurchaseState<ApiError>() {
            override fun equals(other: Any?): Boolean {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                if (this === other) return true
                if (other !is SendRingFail) return false
                if (error != other.error) return false
                return true
            }

            override fun hashCode(): Int {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return error.hashCode()
            }

            override fun toString(): String {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return "SendRingFail(error=$error)"
            }
        }
    }

    /**
     * The one item marked selected. selectBean and publishResult keep its isSelected flag in step
     * with this field.
     */
    var selectedBean: Item? = null
    /**
     * Typed Any? because it holds either a RoomInfo or an Item. The last call to selectBean or
     * publishResult wins.
     */
    val resultStateFlow = MutableStateFlow<Any?>(null)
    val resultEvents = mg2<PurchaseState<Any>>()
    val results = resultEvents.asJoinEvent()
    /**
     * Starts out holding null, and emitBean may push null again.
     */
    val beanEvents = mg2<Item?>(null)
    val beans = beanEvents.asJoinEvent()

    /**
     * Fixed offsets that computeDelay adds to every duration.
     */
    private var baseDelay = 300L
    private var extraDelay = 400L

    /**
     * With the default offsets this returns 300 + 400 + duration, so a duration of 1000 gives
     * 1700. Nothing is clamped, and a negative duration lowers the total.
     */
    fun computeDelay(duration: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val total = baseDelay + extraDelay + duration
        logDelay(total)
        return total
    }

    fun logDelay(total: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", total))
    }

    /**
     * On ApiSuccess this posts UidSuccess with the product passed in. On ApiError it posts
     * UidFail. Any other result posts nothing.
     */
    fun buy(product: RoomInfo) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        viewModelScope.launch {
            // The product is sent as the only entry of the JSON body. The false flag is copied
            // onto the request's BillingParcelable tag.
            val result = BuyPrettyUidCoroutine(false, params = mapOf(
                "" to product
            )).invoke()
            if (result is ApiSuccess) {
                BuySuccessHandler(this@PurchaseViewModel, product).invoke(result)
            } else if (result is ApiError) {
                BuyFailHandler(this@PurchaseViewModel).invoke(result)
            }
        }
    }

    /**
     * The view model is handed to GiveAwayCoroutine, which does its own result handling.
     */
    fun giveAway(bean: Item, uid: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        viewModelScope.launch {
            GiveAwayCoroutine(bean, uid, this@PurchaseViewModel).invoke()
        }
    }

    fun sendRing(bean: Item, num: Int, delayMs: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        viewModelScope.launch {
            // GiveAwayProductSuspend takes delayMs before num, the reverse of this method's
            // parameter order.
            GiveAwayProductSuspend(bean, delayMs, num, this@PurchaseViewModel).invoke()
        }
    }

    /**
     * Clears the current selection before publishing, so no item stays flagged selected once a
     * room is published.
     */
    fun publishResult(product: RoomInfo?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        selectedBean?.isSelected = false
        selectedBean = null
        resultStateFlow.value = product
    }

    /**
     * The old item is unflagged before the new one is flagged. If bean is the same object as
     * selectedBean it ends up selected. Passing null clears the selection.
     */
    fun selectBean(bean: Item?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        selectedBean?.isSelected = false
        bean?.isSelected = true
        selectedBean = bean
        resultStateFlow.value = bean
    }

    fun useItem(product: Item, num: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        viewModelScope.launch {
            // Runs SendRingCoroutine with the item and count.
            SendRingCoroutine(product, num, this@PurchaseViewModel).invoke()
        }
    }
    /**
     * Pushes the item to beanEvents. Null is allowed.
     */
    fun emitBean(bean: Item?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        beanEvents.m(bean)
    }

    /**
     * Runs ProductFetchCoroutine for this item on viewModelScope.
     */
    fun bindUid(bean: Item) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        viewModelScope.launch {
            ProductFetchCoroutine(bean, this@PurchaseViewModel).invoke()
        }
    }

}
