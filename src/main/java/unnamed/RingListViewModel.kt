/*
 * Pages a member list from HttpClient into the PagedListLoader base, and edits the loaded list
 * locally when the current user likes or unlikes. loadPage sends the count from state.e() along
 * with the page number. It passes results to appendItems, or errors to notifyError, with the same
 * refresh flag and page. updateFavorite changes the list held by items and reposts it so observers
 * see the change.
 */
package unnamed

import android.util.Log
import selraren.greater.safely.Strategycentertadvappinfo
import sak.ipa.rty.R
import selsavex.SelsaVex

class RingListViewModel : PagedListLoader<MemberInfo>() {

    val state = MutableLiveData<BookInfo?>()
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return field
        }

    override fun loadPage(refresh: Boolean, page: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // The size is 0 when state.e() or its count is null.
        val size = state.e()?.count ?: 0
        val params = RequestParams.createPairParams(size, page)
        HttpClient.fetchList(params, object : HttpCallback<ApiResponse<List<MemberInfo>>>() {

            override fun onSuccess(code: Int, data: ApiResponse<List<MemberInfo>>?, extra: Int, ext: Any?) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                val responseData = data?.data
                // A success with no data calls neither appendItems nor notifyError.
                if (responseData != null) {
                    appendItems(refresh, page, responseData)
                }
            }

            override fun onError(code: Int, message: String?, extra: Int, ext: Any?) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                notifyError(refresh, page, code, message)
            }
        })
    }

    /**
     * 做本地点赞操作
     *  liked： 1点赞，其他取消
     */
    fun updateFavorite(liked: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val memberInies = items
        val memberInfos = memberInies.get()
        if (liked == 1) {
            // With no list loaded, liking calls refresh(false) instead of inserting an entry
            // locally.
            if (memberInfos.isNullOrEmpty()) {
                refresh(false)
            } else {
                //本地手动插入
                val currentInfo = AccountStore.getInstance().getCurrentInfo()
                // Without a current account, nothing is added, but the list is still reposted and
                // page is still reset.
                if (currentInfo != null) {
                    // The new entry stores uid, nick and avatar as title, summary and url. The
                    // unlike branch later matches entries by title.
                    val memberInfo = MemberInfo()
                    memberInfo.title = currentInfo.uid
                    memberInfo.summary = currentInfo.nick
                    memberInfo.url = currentInfo.avatar
                    memberInfo.label = ResourceUtils.getString(R.string.iguana_just_like_it)
                    memberInfos.add(memberInfo)
                }
                // The same list object is posted again after it has been changed in place. page
                // then becomes the item count, for example 21 after one entry is added to 20.
                memberInies.post(memberInies.get())
                //更新page
                page = memberInies.get()?.size ?: 0
            }
        } else {
            val likes = mutableListOf<MemberInfo>()
            // Unliking with a null or empty list does nothing.
            if (memberInfos.isNullOrEmpty()) return
            likes.addAll(memberInfos)
            //手动移除当前用户
            val element = likes.find {
                // Only the first entry whose title equals this userId is removed, and the list is
                // reposted only when a match was found.
                it.title == Strategycentertadvappinfo.getInstance().userId.toString()
            }
            if (element != null) {
                memberInies.get()?.remove(element)
                //回调刷新
                memberInies.post(memberInies.get())
            }
        }
    }

    private var delayIn = 300L

    private var delayOut = 400L

    /**
     * Gives the same delayIn + value + delayOut sum as the adapter, for example 800 for a value of
     * 100, and logs it.
     */
    fun computeDelay(value: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return (delayIn + value + delayOut).also {
            logDelay(it)
        }
    }

    fun logDelay(receiveDelay: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", receiveDelay))
    }
}
