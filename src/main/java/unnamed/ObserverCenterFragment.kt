/*
 * Shows one page of items, chosen by an integer type stored in the fragment arguments, in a
 * two-column list. pageViewModel loads the list for that type and feeds it to the adapter. The
 * activity-scoped viewModel is shared across the activity: it receives item clicks and selections,
 * and sends back a result that this page highlights only if its level matches the page type. When
 * the page becomes visible with nothing loaded, it shows the loading view and starts a load.
 */
package unnamed

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import selraren.greater.safely.keypath.GridSpacingDecoration
import sak.ipa.rty.R

class ObserverCenterFragment : BaseFragment(), ListListener {
    companion object {
        private val argKey = StringResolver.decode("AwAZTwQvFVcCEQ===")
        /**
         * Writes the type under argKey, the same key that pageViewModel's factory reads back, with
         * 0 as the default when arguments are missing.
         */
        fun newInstance(type: Int) = ObserverCenterFragment().apply {
            arguments = Bundle().apply {
                putInt(Companion.getTag(), type)
            }
        }

        // Key under which the page type is stored in the arguments
        fun getTag(): String {
            return argKey
        }
    }

    val viewModel by activityViewModels<PurchaseViewModel>()
    /**
     * Scoped to this fragment, unlike viewModel. A type of 0, such as from missing arguments,
     * falls into the else branch when the empty message is chosen.
     */
    val pageViewModel: CardDescriptionViewModel by viewModels<CardDescriptionViewModel>(ownerProducer = { this },
        factoryProducer = { viewModelFactory { initializer { CardDescriptionViewModel(arguments?.getInt(argKey, 0) ?: 0) } } })

    /**
     * Inflated once per fragment instance, so a recreated view hierarchy reuses the same views.
     * That is why onViewCreated checks before adding the spacing decoration, so it is not added
     * twice.
     */
    private val binding: ObserverBinding by lazy {
        ObserverBinding.inflate(layoutInflater)
    }
    private val adapter: ObserverAdapter by lazy {
        ObserverAdapter().also {
            it.setListener(this)
        }
    }

    /**
     * A click sends the item to the shared model, while onItemAction only marks it selected.
     * Positions with no item are ignored.
     */
    override fun onItemClick(position: Int) {
        val item = adapter.getItem(position)
        if (item != null) {
            viewModel.emitBean(item)
        }
    }

    override fun onItemAction(position: Int) {
        val item = adapter.getItem(position)
        if (item != null) {
            viewModel.selectBean(item)
        }
    }

    /**
     * Selects the first item again, or null, each time the page becomes visible. An empty list
     * also triggers a load, and the items collector handles its result.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            val currentList = adapter.currentList
            viewModel.selectBean(if (currentList.isEmpty()) null else currentList[0])
            if (currentList.isEmpty()) {
                binding.loadingView.show()
                binding.emptyView.hide()
                pageViewModel.loadData()
            }
        }
    }

    private val extraDelay: Long = 300L
    private val baseDelay = 400L
    /**
     * Adds the fixed 700 ms to the given delay, so 100 gives 800, and logs the total.
     */
    fun computeDelay(delay: Long): Long {
        val total = baseDelay + extraDelay + delay
        logDelay(total)
        return total
    }

    fun logDelay(delay: Long) {
        Log.i(StringResolver.decode("OiY+bycx="), StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
    }

    fun collectData() {
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    viewModel.resultStateFlow.collectLatest {
                        // A result is highlighted here only when it is an Item whose level equals
                        // this page's type. Anything else clears the highlight.
                        if (it is ItemBatch.Item && it.level == pageViewModel.pageSize) {
                            adapter.setSelected(it)
                        } else {
                            adapter.setSelected(null)
                        }
                    }
                }
            }

            launch {
                // Runs for the whole view lifecycle, so lists still arrive while hidden.
                pageViewModel.items.collectLatest {
                    adapter.submitList(it)
                    binding.loadingView.hide()
                    // The list and the loading view always update, but the empty view and the
                    // shared selection change only when isActive() returns true.
                    if (isActive()) {
                        if (it.isEmpty()) {
                            binding.emptyView.showNoData()
                            viewModel.selectBean(null)
                        } else {
                            binding.emptyView.hide()
                            viewModel.selectBean(it[0])
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(
                GridSpacingDecoration(
                    binding.recyclerView.context, 2
                )
            )
        }
        binding.emptyView.hide()
        binding.emptyView.centerContent()
        binding.emptyView.setMessageRes(
            when (pageViewModel.pageSize) {
                1 -> {//载具
                    R.string.iguana_no_car1
                }

                2 -> {//声环
                    R.string.iguana_no_ring
                }

                5 -> {//pager秀
                    R.string.iguana_no_pager_show
                }

                6 -> {//气泡盒子
                    R.string.iguana_no_bubble_box
                }

                8 -> {//资料卡
                    R.string.iguana_no_info_card
                }

                else -> {//pager头像
                    R.string.iguana_no_pager_avatar
                }
            }
        )
        binding.recyclerView.setAdapter(adapter)
        collectData()
    }
}
