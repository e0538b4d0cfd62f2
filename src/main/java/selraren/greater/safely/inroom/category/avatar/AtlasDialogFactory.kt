/*
 * Builds the gift atlas list adapter for an AvatarFragment2 and starts its paging loads. invoke()
 * makes a fresh adapter sized to a third of the fragment width. It wraps the adapter in a titled
 * card whose click opens the atlas activity for the viewed uid, and attaches both to the fragment.
 * refresh() reloads the atlas at the fragment's current page.
 */
package selraren.greater.safely.inroom.category.avatar

import android.content.Intent
import selraren.greater.presponse.hosts.scene.commemt.TrackeractiontargetcontextActivity
import sak.ipa.rty.R
import unnamed.ActivityRouter
import unnamed.AdapterItemListener
import unnamed.GiftAtlasAdapter
import unnamed.ResourceUtils

/**
 * 创建 GiftAtlasAdapter 的工厂
 */
internal class AtlasDialogFactory(
    private val fragment: AvatarFragment2
) : Function0<GiftAtlasAdapter> {

    override fun invoke(): GiftAtlasAdapter {
        return createDialog()
    }

    private fun createDialog(): GiftAtlasAdapter {
        val adapter = GiftAtlasAdapter(AvatarFragment2.getThirdWidth(fragment))
        val cardView = AvatarFragment2.createCardView(fragment, ResourceUtils.getString(R.string.iguana_gift_atlas)) {
            val intent = Intent(fragment.context, TrackeractiontargetcontextActivity::class.java)
            intent.putExtra(TrackeractiontargetcontextActivity.KEY_TAB_INDEX, AvatarFragment2.getUid(fragment))
            ActivityRouter.startActivitySafely(fragment.context, intent)
        }
        AvatarFragment2.attachView(
            fragment, adapter, cardView
        )
        val emptyView = AvatarFragment2.createEmptyView(fragment, ResourceUtils.getString(R.string.iguana_no_data_gift))
        adapter.setEmptyView(emptyView)
        adapter.setLoadMoreEnabled(true)
        // Load-more events go through an AdapterItemListener built with the fragment and the fixed
        // argument 3.
        adapter.setOnLoadMoreListener(AdapterItemListener(fragment, 3))
        return adapter
    }

    companion object {
        /**
         * Public entry point that reloads the gift atlas for the page the fragment currently
         * holds.
         */
        fun refresh(fragment: AvatarFragment2) {
            doRefresh(fragment)
        }

        private fun doRefresh(fragment: AvatarFragment2) {
            AvatarFragment2.loadGiftAtlas(fragment, AvatarFragment2.getGiftAtlasPage(fragment))
        }
    }
}
