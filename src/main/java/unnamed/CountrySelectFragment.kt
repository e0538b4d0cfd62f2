package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import sak.ipa.rty.R
import selraren.greater.safely.inroom.qualifier.PanspaceinfocellActivity

/**
 * The country choice: lists the server's countries, marks the one tapped and, once the user
 * confirms it, goes on to the main screen.
 */
class CountrySelectFragment : BaseFragment() {
    private val viewModel: CountryListViewModel by viewModels()
    private val adapter = CountryAdapter2()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.iguana_fragment_select_country, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.requireViewById<RecyclerView>(R.id.iguana_rv_country)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        adapter.setOnItemClickListener { _, _, position -> onCountryClick(position) }
        viewModel.countries.observe(viewLifecycleOwner) { country ->
            adapter.setItems(country.list.orEmpty())
        }
        viewModel.loadCountryList()
    }

    private fun onCountryClick(position: Int) {
        val chosen = adapter.getItem(position) as? Country.CountryItem ?: return
        for (i in 0 until adapter.data.size) {
            (adapter.getItem(i) as? Country.CountryItem)?.selectedState = if (i == position) 1 else 0
        }
        adapter.notifyDataSetChanged()
        CountryConfirmDialogFragment.newInstance(chosen) { openMainScreen() }
            .show(childFragmentManager, CountryConfirmDialogFragment::class.java.name)
    }

    private fun openMainScreen() {
        val activity = activity ?: return
        ActivityRouter.startActivitySafely(activity, Intent(activity, PanspaceinfocellActivity::class.java))
        activity.finish()
    }
}
