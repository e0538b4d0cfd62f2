/*
 * Shows a list of GameStateInfo.GameStateItem entries through BaseListFragment, with
 * TitleListController as presenter and GameStateAdapter as adapter. The presenter comes from
 * ViewModelHelper for this fragment. A tap on an item goes through the companion's static handler,
 * which opens FxzoomblurparamsActivity with that item's rank. Once the view exists, the
 * empty-state view is centered horizontally, moved 180 dp down, given side margins and an
 * empty-list message. The delay helpers add a fixed 700 ms to a base value and log the sum.
 */
package unnamed

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import selraren.greater.safely.inroom.recyler.FxzoomblurparamsActivity
import sak.ipa.rty.R
import selsavex.SelsaVex
import unnamed.GuardianResponse as GameStateInfo

class ChatListFragment : BaseListFragment<GameStateInfo.GameStateItem, TitleListController>() {
   private  val baseDelay = 300L
   private  val extraDelay = 400L

   fun computeDelay(base: Long): Long {
      SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
      // Adds the 700 ms from the two fields, so a base of 200 returns 900, and logs it before
      // returning.
      val current: Long = base + baseDelay + extraDelay
      logDelay(current)
      return current
   }

   fun logDelay(delayMs: Long) {
      SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
      Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delayMs))
   }

   override fun createPresenter(): TitleListController {
      SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
      return this.getChatViewModel()
   }

   override fun createAdapter(): BaseAdapter2<GameStateInfo.GameStateItem, BindableViewHolder> {
      SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
      val adapter = GameStateAdapter()
      // The lambda captures the concrete adapter, so the static handler can look the item up by
      // position.
      adapter.setOnItemClickListener { listAdapter, view, position ->
         onAdapterItemClick(adapter, listAdapter, view, position)
      }
      return adapter
   }

   fun getChatViewModel(): TitleListController {
      SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
      val viewModel: BaseViewModel2 = ViewModelHelper.getViewModel(this, TitleListController::class.java, true)
      // The cast needs the helper to return an instance of the class it was asked for.
      return viewModel as TitleListController
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
      super.onViewCreated(view, savedInstanceState)
      val noData = this.noDataView
      if (noData != null) {
         // The cast needs the empty view to sit in a FrameLayout; under any other parent it throws
         // ClassCastException.
         val params = noData.getLayoutParams() as FrameLayout.LayoutParams
         params.gravity = Gravity.CENTER_HORIZONTAL
         params.topMargin = Dimens.dpToPx(180.0F)
         val margin: Int = Dimens.sideMargin
         params.marginStart = margin
         params.marginEnd = margin
         noData.setLayoutParams(params)
         noData.setMessage(ResourceUtils.getString(R.string.iguana_guardian_empty_desc))
      }
   }

   companion object {
       @JvmStatic
       fun onAdapterItemClick(adapter: GameStateAdapter, listAdapter: BaseAdapter2<*, *>, view: View, position: Int) {
         openChatFromAdapter(adapter, listAdapter, view, position)
      }

      private fun openChatFromAdapter(adapter: GameStateAdapter, listAdapter: BaseAdapter2<*, *>, view: View, position: Int) {
         SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
         // A position with no item yields null, and the tap is then ignored.
         val item = adapter.getItemOrNull(position) as GameStateInfo.GameStateItem?
         if (item != null) {
            FxzoomblurparamsActivity.start(view.context, item.getRank())
         }
      }
   }
}
