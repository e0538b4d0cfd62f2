package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import sak.ipa.rty.R

/**
 * The ring collection cabinet: the pair's rings, loaded through RingViewModel. A click on a ring
 * asks for it to be worn.
 */
class RingCollectionFragment : Fragment() {

    companion object {
        fun newInstance(): RingCollectionFragment = RingCollectionFragment().apply { arguments = Bundle() }
    }

    private val ringAdapter = RingPagerAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.iguana_cp_fragment_ring_collection, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.iguana_tvTitle)!!.text = ResourceUtils.getString(R.string.iguana_ring_collection_cabinet)
        val viewModel = ViewModelHelper.getViewModel(this, RingViewModel::class.java)
        val list = view.findViewById<RecyclerView>(R.id.iguana_recyclerView)!!
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = ringAdapter
        ringAdapter.onRingClick = { viewModel.selectRing(it) }
        viewModel.getRingListLive().observe(viewLifecycleOwner) { ringAdapter.setItems(it) }
        viewModel.loadRingList()
    }
}
