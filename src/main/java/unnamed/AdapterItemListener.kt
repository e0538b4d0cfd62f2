package unnamed

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import selraren.greater.presponse.pennyweight.dialect.LikeAnimationView
import selraren.greater.presponse.pennyweight.scrollable.Adtsendingmessageslistener
import selraren.greater.safely.inroom.category.avatar.AvatarFragment2

/**
 * One callback object that its creators hand to several kinds of callers; the kind given with the
 * target says what the target is and which call goes to it:
 * - 0: the target is a list of tab titles; each tab configured by a TabLayoutMediator gets its
 *   title (repeating when there are more tabs than titles);
 * - 2 with a (code, body, extra) function as target: a request's answer, as text, goes to it
 *   through RoomAdViewModel.dispatchResult;
 * - 2 with a charm user card as target: the user profile loaded for it goes to its onUserLoaded;
 * - a like layout's callback with a () -> Unit target: it runs when a like animation has ended;
 * - 3 with an AvatarFragment2 as target: a list's load more asks it for the next gift atlas page.
 * - 1 with a RoomInfoFragment as target: the photos picked for the room avatar go to its upload.
 */
class AdapterItemListener(private val target: Any?, private val kind: Int) :
    TabLayoutMediator.TabConfigurationStrategy, HttpClient2.HttpCallback<Any?>, InfoCache.ResultCallback,
    LikeAnimationView.Callback2, QuickAdapter.OnLoadMoreListener,
    selraren.greater.safely.backdrop.benchmark.ImagePicker.PickCallback {

    override fun onLoadMore() {
        if (kind == 3 && target is AvatarFragment2) {
            AvatarFragment2.loadGiftAtlas(target, AvatarFragment2.getGiftAtlasPage(target))
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        if (kind == 0) {
            @Suppress("UNCHECKED_CAST")
            Adtsendingmessageslistener.bindTitles(target as List<CharSequence>, tab, position)
        }
    }

    override fun onResult(code: Int, result: Any?, requestId: Int, tag: Any?) {
        dispatch(code, result as? String, requestId, tag)
    }

    override fun onFailure(code: Int, message: String?, requestId: Int, tag: Any?) {
        dispatch(code, message, requestId, tag)
    }

    private fun dispatch(code: Int, body: String?, requestId: Int, tag: Any?) {
        if (kind == 2 && target is Function3<*, *, *, *>) {
            @Suppress("UNCHECKED_CAST")
            RoomAdViewModel.dispatchResult(target as Function3<Int, String?, String?, Unit>, code, body, requestId, tag)
        }
    }

    override fun onResult(success: Boolean, userInfo: UserProfile?, token: Any?) {
        if (kind == 2 && target is CharmRankFragment.CharmUserCardFragment) {
            CharmRankFragment.CharmUserCardFragment.onUserLoaded(target, success, userInfo, token)
        }
    }

    fun onLikeAnimationEnd() {
        (target as? Function0<*>)?.invoke()
    }

    override fun onImagesPicked(paths: List<String>) {
        if (kind == 1 && target is RoomInfoFragment) {
            RoomInfoFragment.handleAvatarSelection(target, paths)
        }
    }
}
