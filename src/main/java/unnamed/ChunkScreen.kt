/*
 * Shows gifts supplied by a GiftViewModel in a RecyclerView, with an empty-state view when the
 * list is null or empty. onCreateView inflates the layout. onViewCreated sets up the list,
 * subscribes to the presenter's giftList tied to the view lifecycle, and then calls loadGifts, so
 * the observer is already registered when results arrive. Child views are looked up lazily, so
 * they can only be touched after the view exists.
 */
package unnamed

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import selraren.greater.safely.keypath.GridSpanLayout
import selraren.greater.safely.keypath.LoadingView
import selraren.greater.safely.keypath.NoDataView
import sak.ipa.rty.R
import selsavex.SelsaVex

class ChunkScreen : PresenterFragment<GiftViewModel>() {

    /**
     * Resolved on first access through requireView. The message and centering are applied only
     * once, at that first access.
     */
    private val noDataView by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        requireView().findViewById<NoDataView>(R.id.iguana_noDataView).also {
            it.setMessageRes(R.string.iguana_no_data_gift)
            it.gravity = Gravity.CENTER
        }
    }

    private val loadingView by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        requireView().findViewById<LoadingView>(R.id.iguana_loadingView)
    }

    private val recyclerview by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        requireView().findViewById<RecyclerView>(R.id.iguana_recyclerview)
    }

    private val adapter: GiftAdapter = GiftAdapter()

    /**
     * These two values are used only by the sum in addDelay.
     */
    private var startTime = 300L
    private var endTime = 400L

    override fun onVisibilityChanged(visible: Boolean) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    }

    /**
     * Hands back the ViewModel that viewModel2 fetches through ViewModelHelper for this fragment.
     */
    override fun createPresenter(): GiftViewModel? {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return viewModel2
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return inflater.inflate(R.layout.iguana_layout_recyclerview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onViewCreated(view, savedInstanceState)

        recyclerview.setPaddingRelative(Dimens.padding, 0, 0, Dimens.padding)
        recyclerview.setAdapter(adapter)

        recyclerview.setLayoutManager(GridSpanLayout(recyclerview.context, 4))

        presenter.giftList().observe(viewLifecycleOwner, { actives ->
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // Updates are dropped while isActive is false, so the adapter and empty view keep
            // their previous state.
            if (!isActive) return@observe

            // setItems runs before the empty check and receives null or empty lists unchanged.
            adapter.setItems(actives)

            if (actives.isNullOrEmpty()) {
                noDataView.showNoData()
            } else {
                noDataView.hide()
            }
        })

        // Loading starts only after the observer is attached.
        presenter.loadGifts()
    }

    val viewModel2: GiftViewModel
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return ViewModelHelper.getViewModel(this, GiftViewModel::class.java)
        }


    fun addDelay(value: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // For example, value 50 gives 300 + 400 + 50 = 750, which is logged and returned. Long
        // overflow wraps silently.
        val result = startTime + endTime + value
        logDelay(result)
        return result
    }

    fun logDelay(value: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringResolver.decode("OiY+bycx="), StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", value))
    }
}
