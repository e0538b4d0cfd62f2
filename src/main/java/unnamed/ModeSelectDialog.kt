/*
 * Dialog for choosing a party mode and, for some modes, a seat count. The page list shows modes
 * and is filled first from RoomController.modeList, then replaced by a server list fetched for the
 * current room. Choosing a page rebuilds the seat-count grid in ModeAdapter, and tapping a seat
 * stores its count. The confirm button compares both choices with the room's current ones. It then
 * opens a toggle or confirm dialog, or switches the session mode, and always dismisses.
 * selectedMode lives in the page adapter and the seat count lives in ModeAdapter.selectedPosition,
 * so both adapters must exist before the view is set up.
 */
package unnamed

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.stream.JsonReader

import java.io.Reader

import selraren.greater.safely.MainApplication
import selraren.greater.safely.keypath.CustomGridLayoutManager
import selraren.greater.safely.keypath.CustomLinearLayoutManager

import sak.ipa.rty.R

import selsavex.SelsaVex

class ModeSelectDialog : BaseDialogFragment2() {
    /**
     * The binding is inflated only on first access, which normally comes from onCreateView, and
     * the same instance is reused afterwards.
     */
    private val viewBinderHolder = lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        IguanaBinding.inflate(layoutInflater)
    }
    val viewBinder: IguanaBinding
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return viewBinderHolder.value
        }
    val pageAdapter = PagingAdapter()
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return field
        }
    val modeAdapter = ModeAdapter()
    /**
     * These delays are added by withEnterDelay: a delay of 100 gives 100 + 400 + 300 = 800.
     */
    private var baseDelay = 300L
    private var extraDelay = 400L

    override fun usePanelTheme(): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return viewBinder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onViewCreated(view, savedInstanceState)
        viewBinder.iguanaTvAction.text = ResourceUtils.getString(R.string.iguana_confirm)
        // Three colors are stacked top to bottom, with the first and last the same, and the
        // corners are rounded by 42 dp converted to pixels.
        viewBinder.iguanaTvAction.createGradientBackground().applyGradient(
            GradientDrawable.Orientation.TOP_BOTTOM,
            Color.parseColor(StringDecoder.decode("UCctbSpDIA===")),
            Color.parseColor(StringDecoder.decode("UCctaF0xWA===")),
            Color.parseColor(StringDecoder.decode("UCctbSpDIA==="))
        ).withGradientCornerRadius(Dimens.dpToPxF(42))
        viewBinder.iguanaTvAction.setOnClickListener { onButtonClick(it) }
        viewBinder.titleText.text = ResourceUtils.getString(R.string.iguana_kroom_mic_number)
        viewBinder.subtitleText.text = ResourceUtils.getString(R.string.iguana_kroom_mic_number_desc)
        viewBinder.partyModeText.text = ResourceUtils.getString(R.string.iguana_select_party_mode)
        viewBinder.pageRecycler.adapter = pageAdapter
        // A copy of the local mode list is shown right away, so the page row is filled while the
        // network request below is still running.
        pageAdapter.setNewData(ArrayList(RoomController.modeList))
        viewBinder.pageRecycler.layoutManager =
            CustomLinearLayoutManager(
                viewBinder.pageRecycler.context,
                0,
                false
            )
        pageAdapter.setOnItemClickListener(ClickDispatcher3(this, 0))
        viewBinder.modeRecycler.adapter = modeAdapter
        viewBinder.modeRecycler.layoutManager = CustomGridLayoutManager(viewBinder.modeRecycler.context, 3)
        // The seat grid is filled once for whichever mode the page adapter starts with.
        applyModeList(pageAdapter.selectedMode)
        modeAdapter.setOnItemClickListener(ClickDispatcher3(this, 1))
        val model = AudioSession.currentRoom()
        // The room id comes from the active audio session room when there is one, and otherwise
        // from RoomController.
        val roomId = if (model != null) model.roomId() else RoomController.getInstance().getRoomId()
        HttpClient2.enqueue(RoomApi.modeConfigRequest(roomId), object : HttpCallback<ApiResponse<List<PartyModeItem?>?>?>() {
            override fun parse(response: HttpResponse?): ApiResponse<List<PartyModeItem?>?>? {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                try {
                // The body is first read as a generic response with a map payload, and its status
                // is copied. Only a successful response with data gets a list. That list is read
                // from one key of the map, re-serialized to JSON and parsed through ListTypeToken,
                // and a null parse becomes an empty list.
                val body = response!!.body()!!
                val reader: Reader = body.charStream()
                val rawResponse = GsonUtils.fromJsonReader(
                    JsonReader(reader), ResponseMapToken().type
                ) as ApiResponse<HashMap<String?, Any?>?>
                val result: ApiResponse<List<PartyModeItem?>?> = ApiResponse<List<PartyModeItem?>?>()
                result.status = rawResponse.status
                if (rawResponse.isSuccess()) {
                    val data: HashMap<String?, Any?>? = rawResponse.data
                    if (data != null) {
                        val list: List<PartyModeItem?> =
                            GsonUtils.fromJsonType(
                                GsonUtils.toJson((data as MutableMap<String?, Any?>).get(StringDecoder.decode("EA4FSA==="))),
                                ListTypeToken().type
                            ) as List<PartyModeItem?>? ?: ArrayList<PartyModeItem?>()
                        val items = ArrayList<PartyModeItem?>()
                        result.data = items
                        for (item in list) {
                            items.add(item)
                        }
                    }
                }
                return result
                } finally {
                    // Closing in finally releases the response even when reading or parsing
                    // throws.
                    response?.close()
                }
            }
            override fun onSuccess(statusCode: Int, result: ApiResponse<List<PartyModeItem?>?>?, requestCode: Int, extra: Any?) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // An empty, missing or unsuccessful result falls back to the local mode list, so
                // the page row never ends up empty because of the server.
                if (result != null && result.data != null && !result.data!!.isEmpty()) {
                    pageAdapter.setNewData(ArrayList<PartyModeItem?>(result.data))
                } else {
                    pageAdapter.setNewData(ArrayList(RoomController.modeList))
                }
            }

            override fun onFailure(statusCode: Int, error: String?, requestCode: Int, depend: Any?) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // Failure shows the same fallback list as an empty success.
                pageAdapter.setNewData(ArrayList(RoomController.modeList))
            }
        })
    }

    private fun onPageItemClick(adapter: BaseAdapter2<*, *>?, view: View?, position: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val item = pageAdapter.getItemOrNull(position) as PartyModeItem?
        if (item != null) {
            // The seat grid is rebuilt only when a different mode is tapped, so tapping the
            // current mode keeps the seat choice.
            if (pageAdapter.selectedMode != item.mode) {
                applyModeList(item.mode)
            }
            pageAdapter.selectMode(item.mode)
        }
    }

    private fun onModeItemClick(adapter: BaseAdapter2<*, *>?, view: View?, position: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val item = modeAdapter.getItemOrNull(position) as ModeItem?
        if (item != null) {
            // selectedPosition holds the seat count of the tapped item, not its index in the list.
            // Binding and the confirm check both compare against counts.
            modeAdapter.selectedPosition = item.count
        }
    }

    // Fills the seat-count choices offered for the given party mode
    fun applyModeList(mode: Int) {
        // Only modes 9 and 0 build a list. For any other mode the grid keeps whatever items it
        // already had.
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val adapter = modeAdapter

        if (mode == 9) {
            val items = ArrayList<Any?>().apply {
                add(ModeItem(R.drawable.iguana_live_img_10zhuchi, 8, StringDecoder.decode("QlE==")))
                add(ModeItem(R.drawable.iguana_live_img_12zhuchi, 10, StringDecoder.decode("QlM==")))
                add(ModeItem(R.drawable.iguana_live_img_14zhuchi, 12, StringDecoder.decode("QlU==")))
                add(ModeItem(R.drawable.iguana_live_img_17zhuchi, 15, StringDecoder.decode("QlY==")))
            }
            adapter.setNewData(items)
            // Mode 9 offers at most 15 seats, so a larger earlier choice is reset. For example, 20
            // chosen in mode 0 becomes 10 after switching to mode 9.
            if (adapter.selectedPosition > 15) {
                adapter.selectedPosition = 10
            }
            return
        }

        if (mode == 0) {
            val items = ArrayList<Any?>().apply {
                add(ModeItem(R.drawable.iguana_live_img_8maiwei, 8, StringDecoder.decode("Sw===")))
                add(ModeItem(R.drawable.iguana_live_img_10maiwei, 10, StringDecoder.decode("QlE==")))
                add(ModeItem(R.drawable.iguana_live_img_12maiwei, 12, StringDecoder.decode("QlM==")))
                add(ModeItem(R.drawable.iguana_live_img_15maiwei, 15, StringDecoder.decode("QlQ==")))
                add(ModeItem(R.drawable.iguana_live_img_16maiwei, 16, StringDecoder.decode("Qlc==")))
                add(ModeItem(R.drawable.iguana_live_img_20maiwei, 20, StringDecoder.decode("QVE==")))
            }
            adapter.setNewData(items)
        }
    }

    private fun onPartyModeStub(dialog: DialogInterface2?, which: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    }

    private fun onHostModeSelected(dialog: DialogInterface2?, which: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // The status update runs before the switch to mode 9, which uses the seat count chosen in
        // the grid.
        AudioSession.updateStatus(1, 1, "")
        AudioSession.switchMode(9, modeAdapter.selectedPosition, 2)
    }

    private fun onButtonClick(view: View) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val mode = pageAdapter.selectedMode
        // If the chosen mode equals CommonUtils.queryCount() and the seat count equals the room's
        // current seatCount, nothing is switched and the dialog only closes.
        if (!(mode == CommonUtils.queryCount() && modeAdapter.selectedPosition == RoomController.getInstance().seatCount)) {
            when (mode) {
                // Modes 3 and 8 open their own toggle dialogs and ignore the seat choice.
                3 -> {
                    RoomDialogManager.getInstance().showBlackJackToggle(true)
                }

                8 -> {
                    RoomDialogManager.getInstance().showHeartbeatToggle(true)
                }

                9 -> {
                    // Mode 9 needs confirmation: the first listener switches modes through
                    // onHostModeSelected, and the second does nothing.
                    RoomDialogManager.getInstance().showConfirm(
                        ResourceUtils.getString(R.string.iguana_kroom_mode_host_tips),
                        { dialog, which -> onHostModeSelected(dialog, which) },
                        { dialog, which -> onPartyModeStub(dialog, which) }
                    )
                }

                else -> {
                    // Every other mode switches with mode argument 0 and the chosen seat count.
                    AudioSession.switchMode(0, modeAdapter.selectedPosition, 0)
                }
            }
        }
        // The state-loss variant does not throw if the host's state has already been saved when
        // the button is pressed.
        dismissAllowingStateLoss()
    }

    companion object {
        /**
         * Static entry points that let outside callers reach the private click handlers of a given
         * dialog.
         */
        @JvmStatic fun dispatchPageItemClick(d: ModeSelectDialog, adapter: BaseAdapter2<*, *>?, view: View?, position: Int) = d.onPageItemClick(adapter, view, position)
        @JvmStatic fun dispatchModeItemClick(d: ModeSelectDialog, adapter: BaseAdapter2<*, *>?, view: View?, position: Int) = d.onModeItemClick(adapter, view, position)
        fun newInstance(): ModeSelectDialog {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val bundle: Bundle = Bundle()
            val dialog: ModeSelectDialog = ModeSelectDialog()
            // The arguments bundle is set even though it is empty.
            dialog.setArguments(bundle)
            return dialog
        }

    }

    fun withEnterDelay(delay: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val total = delay + extraDelay + baseDelay
        logDelay(total)
        return total
    }

    fun logDelay(delay: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
    }

    class ModeAdapter : BaseAdapter2<Any?, RecyclerView.ViewHolder>() {
        /**
         * Unselected items use normalStyle and the selected item uses selectedStyle. They differ
         * in the circle crop and in the setSizeLimit arguments: 1 px with a white color versus 2
         * px with the a1 color.
         */
        val normalStyle = CommonUtils.builderWith(true)
            .setRadius(Dimens.cornerRadius)
            .setSizeLimit(Dimens.toPx(1), ResourceUtils.getColorRes(MainApplication.getInstance(), R.color.iguana_pure_white_20))
            .build()
        val selectedStyle = ImageConfig.Builder().setCircleCrop(true)
            .setRadius(Dimens.cornerRadius)
            .setSizeLimit(Dimens.toPx(2), ResourceUtils.getColorRes(MainApplication.getInstance(), R.color.iguana_a1))
            .build()

        /**
         * Starts at the room's current seat count, so the existing choice is highlighted when it
         * appears in the list.
         */
        var selectedPosition: Int = RoomController.getInstance().seatCount
            get() {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return field
            }
            set(value) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // notifyDataSetChanged only schedules a rebind on a later layout pass, so the
                // field is already updated when items are bound again. Setting the same value does
                // not cause a redraw.
                if (value != field)
                    notifyDataSetChanged()
                field = value
            }

        private var baseDelay = 300L
        private var extraDelay = 400L


        /**
         * Same sum as the dialog's own withEnterDelay: a delay of 0 gives 700.
         */
        fun withEnterDelay(delay: Long): Long {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val total = delay + extraDelay + baseDelay
            logDelay(total)
            return total
        }

        fun logDelay(delay: Long) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return createItemHolder(viewGroup, viewType)
        }

        override fun bindItem(viewHolder: RecyclerView.ViewHolder, o: Any?) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // Every item must be a BindableViewHolder holding a ModeItem, or the cast throws
            // ClassCastException.
            bindItem(viewHolder as BindableViewHolder, o as ModeItem)
        }

        fun bindItem(holder: BindableViewHolder, data: ModeItem) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val binding: ItemMicNumBinding? = holder.binding as ItemMicNumBinding?
            if (binding != null) {
                val label: String? = data.label
                binding.nameView.text = label
                // An item counts as selected when its count equals selectedPosition. That match
                // sets the selected state, the text color and the image style.
                binding.nameView.isSelected = selectedPosition == data.count
                if (selectedPosition == data.count) {
                    binding.nameView.setTextColor(
                        ResourceUtils.getColorRes(
                            binding.nameView.context,
                            R.color.iguana_t1
                        )
                    )
                } else {
                    binding.nameView.setTextColor(
                        ResourceUtils.getColorRes(
                            binding.nameView.context,
                            R.color.iguana_pure_white_70
                        )
                    )
                }
                ImageLoader.getInstance().displayImage(data.icon, binding.imageView, if (selectedPosition == data.count) selectedStyle else normalStyle)
            }
        }

        fun createItemHolder(parent: ViewGroup, viewType: Int): BindableViewHolder {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // attachToRoot is false because RecyclerView attaches item views itself.
            val itemBinding: ItemMicNumBinding = ItemMicNumBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BindableViewHolder(itemBinding)
        }
    }


}
