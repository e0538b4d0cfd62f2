/*
 * Shows a list of ReportPayload items backed by a ChannelListViewModel and lets the user select
 * one. A click writes the item into the view model's room-list LiveData, or clears it when the
 * same session is clicked again. An observer registered while the adapter is created feeds each
 * change back into the adapter's selected item. The presenter comes from ViewModelHelper.
 * computeDelay sums two stored delays with the caller's value and logs the total.
 */
package unnamed

import android.os.Bundle
import android.util.Log
import android.view.View
import sak.ipa.rty.R
import selsavex.SelsaVex

class FeaturedTopicsFragment : BaseListFragment<ReportPayload, ChannelListViewModel>() {
    
    private var baseDelayMs = 300L
    
    /** 延迟 */
    private var extraDelayMs = 400L
    
    companion object {
        
        /**
         * Arguments are an empty Bundle, so the fragment reads no launch parameters.
         */
        fun newInstance(): FeaturedTopicsFragment {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val args = Bundle()
            val fragment = FeaturedTopicsFragment()
            fragment.arguments = args
            return fragment
        }
        
        // Clicking the selected item again clears the selection
        private fun handleTopicClick(
            fragment: FeaturedTopicsFragment,
            adapter: BaseAdapter2<*, *>,
            view: View,
            position: Int
        ) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // Positions without an item are ignored, so the selection stays as it is.
            val item = fragment.adapter.getItemOrNull(position)
            if (item != null) {
                val viewModel = fragment.presenter as ChannelListViewModel
                val selected = viewModel.getRoomListLiveData().getValue()
                // Items match by sessionId, not identity: clicking the item whose session is
                // already selected sets null, which the observer passes on as no selection.
                if (selected != null && selected.sessionId == item.sessionId) {
                    viewModel.getRoomListLiveData().setValue(null)
                    return
                }
                viewModel.getRoomListLiveData().setValue(item)
            }
        }
    }
    
    fun computeDelay(requestType: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // With the defaults 300 and 400, a requestType of 100 gives 800.
        val totalDelay = baseDelayMs + extraDelayMs + requestType
        
        logDelay(totalDelay)
        return totalDelay
    }
    
    fun logDelay(totalDelay: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", totalDelay))
    }
    
    override fun createPresenter(): ChannelListViewModel {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return obtainViewModel()
    }
    
    override fun createAdapter(): BaseAdapter2<ReportPayload, BindableViewHolder> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val adapter = MutableLiveData2()
        adapter.setOnItemClickListener { clickedAdapter, view, position ->
            handleTopicClick(this, clickedAdapter, view, position)
        }
        // The cast fails unless presenter already holds a ChannelListViewModel.
        val homeViewModel = presenter as ChannelListViewModel
        // The fragment is passed as owner, and each value, including null, becomes the adapter's
        // selected item.
        homeViewModel.getRoomListLiveData().observe(this, TopicObserver(adapter))
        return adapter
    }
    
    fun obtainViewModel(): ChannelListViewModel {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return ViewModelHelper.getViewModel(this, ChannelListViewModel::class.java) as ChannelListViewModel
    }
    
    class TopicObserver(@JvmField val adapter: MutableLiveData2) : ValueObserver<ReportPayload?> {
        
        fun publishTopic(topic: ReportPayload?) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            adapter.setSelectedItem(topic)
        }
        
        override fun onChanged(value: ReportPayload?) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            publishTopic(value)
        }
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onViewCreated(view, savedInstanceState)
        
        // If noDataView is null, no message is set.
        this.noDataView?.setMessageRes(R.string.iguana_no_data_featured_topics)
    }
}
