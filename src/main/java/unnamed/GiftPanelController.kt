package unnamed

import android.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The gift panel of the chat screen: show loads the gifts from the app's server and lists them
 * by name; picking one sends it to the user, and each gift the server took is posted to
 * getSentGift().
 */
class GiftPanelController(private val activity: FragmentActivity) {
    private val sentGift = MutableLiveData<GiftItem>()

    fun getSentGift(): LiveData<GiftItem> = sentGift

    fun show(targetUserId: Int) {
        HttpClient2.post(ApiParams.buildParams("giftList"), object : ResponseConverter<ApiResponse<List<GiftItem>>>() {
            override fun onSuccess(code: Int, response: ApiResponse<List<GiftItem>>?, requestId: Int, tag: Any?) {
                val gifts = response?.data ?: return
                if (gifts.isEmpty() || activity.isFinishing || activity.isDestroyed) return
                AlertDialog.Builder(activity)
                    .setItems(gifts.map { it.giftName ?: it.name ?: "" }.toTypedArray()) { _, which ->
                        send(targetUserId, gifts[which])
                    }
                    .show()
            }
        })
    }

    private fun send(targetUserId: Int, gift: GiftItem) {
        val params = ApiParams.buildParams("sendGift")
        params["uid"] = targetUserId
        params["giftId"] = gift.giftId
        HttpClient2.post(params, object : ResponseConverter<ApiResponse<Any>>() {
            override fun onSuccess(code: Int, response: ApiResponse<Any>?, requestId: Int, tag: Any?) {
                if (response != null && response.isSuccess) {
                    sentGift.value = gift
                }
            }
        })
    }
}
