package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The givers of a gift ranking, as a list: it reads the screen's [GiftRankViewModel], loads the
 * summary and the givers when shown and again whenever refreshLiveData turns true.
 */
class GiftRankFragment : Fragment() {
    private val adapter = GiftRankAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = adapter
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = ViewModelHelper.of(requireActivity(), GiftRankViewModel::class.java)
        model.listLiveData.observe(viewLifecycleOwner) { adapter.setItems(it) }
        model.refreshLiveData.observe(viewLifecycleOwner) { refresh ->
            if (refresh == true) {
                model.refreshLiveData.value = false
                load(model)
            }
        }
        load(model)
    }

    private fun load(model: GiftRankViewModel) {
        model.loadRank()
        model.loadGivers()
    }

    companion object {
        @JvmStatic
        fun create(): GiftRankFragment = GiftRankFragment()
    }
}
