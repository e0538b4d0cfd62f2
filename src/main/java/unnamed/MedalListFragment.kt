/*
 * Shows ConfigEntry medals in a two-column grid, fed by one of two MedalViewModel state flows
 * chosen by the type argument. newInstance packs the type, count and filter flag into the
 * arguments bundle, and private getters read them back. The adapter is built lazily on first use,
 * and building it also inflates a header and inserts it at the top of the root view. A tap either
 * passes the entry to a selection callback or opens a dialog. setSelectionCallback must run before
 * the adapter is first built for the adapter to be constructed in selection mode.
 */
package unnamed

import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import selraren.greater.safely.inroom.category.coalescing.DwtimelinecomponentcontrollerActivity
import selraren.greater.safely.keypath.GridSpacingDecoration

import sak.ipa.rty.R

internal class MedalListFragment : PresenterFragment<BaseViewModel2>() {

    companion object {
        /**
         * These two types are the only ones newInstance accepts and the only ones collectMedalData
         * reacts to.
         */
        val DEFAULT_TYPE = StringResolver.decode("EgIDRwwGBEMXGg0==")
        val OTHER_TYPE = StringResolver.decode("EQQDTx8V=")

        /**
         * Keys under which newInstance stores its arguments in the bundle.
         */
        private val KEY_FILTER_FLAG = StringResolver.decode("FQgHWgwCPlsBEQs==")
        private val KEY_COUNT = StringResolver.decode("GAQScRwZBQ===")
        private val KEY_TYPE = StringResolver.decode("GAQScR0JEUs==")

        /**
         * filterFlag defaults to false, so the filter and the header link stay off unless asked
         * for.
         */
        fun newInstance(type: String, count: Int, filterFlag: Boolean = false): MedalListFragment {
            if (type == DEFAULT_TYPE || type == OTHER_TYPE) {
                val fragment = MedalListFragment()
                val args = Bundle()
                args.putString(KEY_TYPE, type)
                args.putInt(KEY_COUNT, count)
                args.putBoolean(KEY_FILTER_FLAG, filterFlag)
                fragment.arguments = args
                return fragment
            }
            // Any other type fails here, before a fragment is created.
            throw Exception(StringResolver.format("HQ4FAxoFEV4dBg1TTR9XGRVbRxUBGB0ANA1YVlA==", type))
        }
    }

    /**
     * Read once when the adapter is constructed and again on every click, so a later change
     * affects click handling but not the adapter's constructor value.
     */
    private var selectionEnabled = false
    private var itemSelectedCallback: ((ConfigEntry) -> Unit)? = null

    /**
     * Inflated once per fragment instance on first access; onCreateView returns this same root
     * each time.
     */
    private val viewBinding by lazy { MedalListBinding.inflate(layoutInflater) }

    /**
     * Building the adapter has the side effect of adding a header view to the root, so the first
     * access from anywhere triggers it.
     */
    private val adapter by lazy {
        val adapter = PreviewGridAdapter(selectionEnabled)
        adapter.setOnItemClickListener { listAdapter, view, position ->
            if (listAdapter is PreviewGridAdapter) {
                // An out-of-range position yields null, and the click is ignored.
                val entry = listAdapter.getItemOrNull(position) as ConfigEntry? ?: return@setOnItemClickListener
                if (selectionEnabled) {
                    itemSelectedCallback?.invoke(entry)
                    // Rebinds only the tapped row so its selection state redraws.
                    listAdapter.notifyItemChanged(position)
                } else {
                    showMedalDialog(entry)
                }
            }
        }

        val headBinding = MedalListHeaderBinding.inflate(layoutInflater)
        ImageLoader.getInstance().loadImage(StateImage.Empty.source(), headBinding.emptyImage)
        val count = ResourceUtils.getString(R.string.iguana_go_medal)
        val tvAction = headBinding.iguanaTvGoMedal
        tvAction.text = count
        tvAction.apply {
            paint.apply {
                // Assigning flags replaces all paint flags with underline alone, which is why
                // anti-aliasing is switched back on afterwards.
                flags = Paint.UNDERLINE_TEXT_FLAG
                isAntiAlias = true
            }
        }
        // The link is visible only when the filter flag argument is true.
        tvAction.setVisible(isFilter())
        tvAction.setOnClickListener {
            finish()
        }
        // Index 0 places the header before the list inside the root.
        viewBinding.root.addView(headBinding.root, 0)
        adapter
    }

    /**
     * Reuses the activity's current view model when one exists. Otherwise it creates one and seeds
     * it through syncUid with the count argument, which defaults to 0.
     */
    fun createMedalViewModel(): MedalViewModel {
        var presenter = DwtimelinecomponentcontrollerActivity.currentViewModel()
        if (presenter == null) {
            presenter = MedalViewModel()
            presenter.syncUid(getMedalCount())
        }
        return presenter
    }

    override fun createPresenter(): BaseViewModel2 = createMedalViewModel()

    private fun getMedalAdapter(): PreviewGridAdapter = adapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        collectMedalData()
    }

    /**
     * Rebinds every row when the list has data. An empty list is left untouched.
     */
    override fun onResume() {
        super.onResume()
        if (getMedalAdapter().data.isNotEmpty()) {
            getMedalAdapter().notifyDataSetChanged()
        }
    }

    private fun setupRecyclerView() {
        val recyclerView = viewBinding.recyclerView
        recyclerView.setAdapter(adapter)
        // The guard keeps the spacing decoration from being added twice if setup runs again on the
        // same RecyclerView.
        if (recyclerView.itemDecorationCount == 0) {
            val spacingDecoration = GridSpacingDecoration(requireActivity(), 2)
            recyclerView.addItemDecoration(spacingDecoration)
        }
    }

    /**
     * Call this before the adapter is first accessed, normally before onViewCreated, so the
     * adapter is constructed with selection enabled.
     */
    fun setSelectionCallback(callback: (ConfigEntry) -> Unit) {
        selectionEnabled = true
        itemSelectedCallback = callback
    }

    /**
     * Calling this before the view exists still builds the adapter lazily, and with it the header.
     */
    fun refreshAdapter() {
        try {
            getMedalAdapter().refreshSelected()
        } catch (e: Throwable) {
            // Refresh failures are ignored.
        }
    }

    private fun collectMedalData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection lasts as long as the view's lifecycle scope. collectLatest drops the
            // handling of an older emission when a newer one arrives.
            when (getMedalType()) {
                // The cast throws ClassCastException if the presenter is not a MedalViewModel. A
                // null or unknown type starts no collection.
                DEFAULT_TYPE -> {
                    val statFlow = (presenter as MedalViewModel).adornStateFlow
                    statFlow.collectLatest { state ->
                        submitMedals(state.medal)
                    }
                }

                // The other type reads typeStateFlow instead of adornStateFlow, but both are
                // submitted the same way.
                OTHER_TYPE -> {
                    val typeFlow = (presenter as MedalViewModel).typeStateFlow
                    typeFlow.collectLatest { state ->
                        submitMedals(state.medal)
                    }
                }
            }
        }
    }

    private fun submitMedals(medals: List<ConfigEntry>?) {
        // A null or empty emission returns early, so a list already shown is never cleared by it.
        if (medals.isNullOrEmpty()) return
        val filter = if (isFilter()) {
            // Only entries with a positive sortOrder are kept. For example, sort orders 0, 3, -1
            // and 2 leave the entries with 3 and 2.
            medals.filter { it.sortOrder > 0 }
        } else {
            medals
        }
        getMedalAdapter().setList(filter)
    }

    /**
     * With no arguments at all, these getters fall back to false, 0 and null.
     */
    private fun isFilter(): Boolean = arguments?.getBoolean(KEY_FILTER_FLAG, false) ?: false

    private fun getMedalCount(): Int = arguments?.getInt(KEY_COUNT, 0) ?: 0

    /**
     * The default applies only when the key is absent. A null result happens only when the
     * arguments bundle is null.
     */
    private fun getMedalType(): String? = arguments?.getString(KEY_TYPE, DEFAULT_TYPE)

    /**
     * Adds both durations to the input and logs the sum. For example, 1000 plus 400 plus 300 gives
     * 1700.
     */
    fun computeOffset(time: Long): Long {
        val total = time + durationLong + durationShort
        logValue(total)
        return total
    }

    /**
     * These durations are used only by computeOffset. Their initializers run during construction,
     * so they are set before any call.
     */
    private var durationShort = 300L
    private var durationLong = 400L

    /**
     * Logs at info level with a fixed tag and the formatted time.
     */
    fun logValue(time: Long) {
        Log.i(StringResolver.decode("OiY+bycx="), StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", time))
    }

    private fun showMedalDialog(entry: ConfigEntry) {
        val activity = activity
        // The dialog is shown only while the fragment is attached to an activity that is neither
        // finishing nor destroyed.
        if (activity != null &&
            !activity.isDestroyed &&
            !activity.isFinishing
        ) {
            DebugLog.log {
                entry.toString()
            }
            // This mutates the shared entry object: it becomes 1 for the default type and 2 for
            // anything else.
            entry.type = if (getMedalType() == DEFAULT_TYPE) 1 else 2
            IguanaMedalDialog().show(childFragmentManager, entry)
        }
    }
}
