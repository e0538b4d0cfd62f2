package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import sak.ipa.rty.R
import selraren.greater.presponse.pennyweight.scrollable.PhotosviewcontrollerView
import selraren.greater.safely.keypath.LoadingView
import selraren.greater.safely.keypath.NoDataView

/**
 * One tab of the good-number centre (GoodNumberFragment): the numbers on sale in one category,
 * two to a row. A tap previews the number in GoodNumPreviewDialog; buying it there hands it to the
 * activity's PurchaseViewModel.
 */
class GoodNumTabFragment : BaseFragment(), GoodNumPreviewDialog.GoodNumDismissListener {
    private val purchaseViewModel: PurchaseViewModel by activityViewModels()
    private val adapter = GoodNumAdapter { showPreview(it) }
    private var loadingView: LoadingView? = null
    private var emptyView: NoDataView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.iguana_layout_recyclerview, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingView = view.findViewById(R.id.iguana_loadingView)
        emptyView = view.findViewById(R.id.iguana_noDataView)
        emptyView?.hide()
        val list: RecyclerView = view.findViewById(R.id.iguana_recyclerview)
        list.layoutManager = GridLayoutManager(view.context, 2)
        list.adapter = adapter
        load()
    }

    /** Asks for the numbers of this tab's category; a failed call shows the list empty. */
    private fun load() {
        loadingView?.show()
        viewLifecycleOwner.lifecycleScope.launch {
            val params = ApiParams.buildParams(LIST_ENDPOINT)
            params[KEY_TYPE_ID] = arguments?.getInt(KEY_TYPE_ID) ?: 0
            val result = SignedApiClient.postSigned<RoomListResponse>(true, null, params)
            loadingView?.hide()
            val items = (result as? ApiResult.ApiSuccess<RoomListResponse>)?.data?.items.orEmpty()
            adapter.setItems(items)
            if (items.isEmpty()) emptyView?.showNoData() else emptyView?.hide()
        }
    }

    private fun showPreview(info: RoomListResponse.RoomInfo) {
        val dialog = GoodNumPreviewDialog()
        dialog.setDismissListener(this)
        dialog.showGoodNum(info, childFragmentManager)
    }

    /** The number chosen in the preview is bought. */
    override fun onSelection(roomInfo: RoomListResponse.RoomInfo?) {
        roomInfo?.let { purchaseViewModel.buy(it) }
    }

    private class GoodNumAdapter(private val onClick: (RoomListResponse.RoomInfo) -> Unit) :
        RecyclerView.Adapter<GoodNumAdapter.Holder>() {
        private val items = ArrayList<RoomListResponse.RoomInfo>()

        fun setItems(list: List<RoomListResponse.RoomInfo>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.iguana_item_good_num_tab, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val info = items[position]
            holder.uid.showUid(Formatter.formatUid(info.title), info.ownerName)
            holder.price.text = info.coverUrl
            holder.itemView.setOnClickListener { onClick(info) }
        }

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val uid: PhotosviewcontrollerView = view.findViewById(R.id.iguana_uidView)
            val price: TextView = view.findViewById(R.id.iguana_tv_good_num_price)
        }
    }

    companion object {
        /** The request and argument names of a category's numbers, as this app's own server stand-in reads them. */
        private const val LIST_ENDPOINT = "prettyUid/list"
        private const val KEY_TYPE_ID = "typeId"

        @JvmStatic
        fun newInstance(typeId: Int): GoodNumTabFragment = GoodNumTabFragment().apply {
            arguments = Bundle().apply { putInt(KEY_TYPE_ID, typeId) }
        }
    }
}
