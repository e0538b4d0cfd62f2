/*
 * Shows a list of CarResponse.CarItem entries with an action group that is visible only while the
 * presenter holds at least one selected item. Tapping an item's select icon flips its available
 * flag, redraws the row and toggles the item in the presenter; tapping the avatar opens a profile.
 * The three action buttons are styled here and get ClickRouter3 listeners with distinct indexes.
 * The companion forwards to the private handlers, which clear the selection or call handleApply.
 * The presenter's LiveData drives progress, view clearing and the remaining-vacancies text.
 */
package unnamed

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import selraren.greater.safely.App
import selraren.greater.safely.inroom.category.avatar.UserProfileActivity

import sak.ipa.rty.R

class FamilyApplyFragment : BaseListFragment<CarResponse.CarItem, ApplyViewModel>() {

    /**
     * The presenter is whatever getViewModel returns, so the two always yield the same kind of
     * object.
     */
    override fun createPresenter(): ApplyViewModel = getViewModel()

    fun getViewModel(): ApplyViewModel = ViewModelHelper.get(
        this,
        FamilyApplyViewModel::class.java, true
    ).get(this)

    /**
     * Each access finds the view in the fragment's current view. Because
     * requireView() throws when there is no view, these must only be read after onCreateView.
     */
    private val tvSurplus: TextView get() = requireView().findViewById(R.id.iguana_tvSurplus)
    private val tvCancel: TextView get() = requireView().findViewById(R.id.iguana_tvCancel)
    private val tvReject: TextView get() = requireView().findViewById(R.id.iguana_tvReject)
    private val tvConfirm: TextView get() = requireView().findViewById(R.id.iguana_tvConfirm)
    private val groupAction: Group get() = requireView().findViewById(R.id.iguana_groupAction)
    /**
     * Both delays are read only by computeTotalDelay.
     */
    private var baseDelay = 300L
    private var extraDelay = 400L

    /**
     * Adds both field delays to the argument and logs the sum; for example, 100 gives 400 + 300 +
     * 100 = 800.
     */
    fun computeTotalDelay(delay: Long): Long {
        var totalDelay = extraDelay + baseDelay + delay
        logDelay(totalDelay)
        return totalDelay
    }

    fun logDelay(delay: Long) {
        // Logs at info level, with tag and message built through StringResolver and the delay
        // filled into the message.
        Log.i(StringResolver.decode("OiY+bycx="), StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
    }

    override fun createAdapter(): ApplyListAdapter {
        return ApplyListAdapter().apply {
            // Child-view clicks go to onItemClick with the adapter, the clicked view and the row
            // position.
            setOnItemChildClickListener { listAdapter, view, position ->
                onItemClick(listAdapter, view, position)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment machinery attaches the returned view to the
        // container.
        return inflater.inflate(R.layout.iguana_family_fragment_apply, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // noDataView may be null, in which case the safe call skips setting the empty-list
        // message.
        noDataView?.setMessageRes(R.string.iguana_no_data_user_apply)
        // The colors come from StringResolver; Color.parseColor throws IllegalArgumentException if
        // the resolved text is not a valid color.
        GradientBuilder.of(tvSurplus)
            .solid(Color.parseColor(StringResolver.decode("UFNSalAxJx02=")), Dimens.cornerSmall)
        GradientBuilder.of(tvCancel)
            .solid(
                ResourceUtils.getColorRes(
                    App.getInstance(),
                    R.color.iguana_color_5c5b67
                ), Dimens.corner
            )
        tvCancel.text = ResourceUtils.getString(R.string.iguana_cancel)
        tvReject.text = ResourceUtils.getString(R.string.iguana_rejected)
        tvConfirm.text = ResourceUtils.getString(R.string.iguana_confirm1)
        // Each button gets its own router index (0, 1 or 2), which tells the router which handler
        // to use.
        tvCancel.setOnClickListener(ClickRouter3(this, 0))
        tvReject.setOnClickListener(ClickRouter3(this, 1))
        tvConfirm.setOnClickListener(ClickRouter3(this, 2))

        GradientBuilder.of(tvReject)
            .solid(
                ResourceUtils.getColorRes(
                    App.getInstance(),
                    R.color.iguana_red
                ), Dimens.corner
            )
        // The confirm button gets a six-color top-to-bottom gradient with the standard corner size
        // among the remaining arguments.
        GradientBuilder.of(tvConfirm)
            .gradient(
                intArrayOf(
                    Color.parseColor(StringResolver.decode("UCctaC8xIh40=")), Color.parseColor(StringResolver.decode("UCctaC82Jxg2=")),
                    Color.parseColor(StringResolver.decode("UCctay02IhdE=")), Color.parseColor(StringResolver.decode("UCctaC80JxxF=")),
                    Color.parseColor(StringResolver.decode("UCctaF8zIhpA=")), Color.parseColor(StringResolver.decode("UCctaC8yUh8x="))
                ), GradientDrawable.Orientation.TOP_BOTTOM, 0, Dimens.corner, 0, 0
            )

        recyclerView.apply {
            isVerticalFadingEdgeEnabled = true
            setFadingEdgeLength(Dimens.fadingEdgeLength)
        }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed. True
        // dismisses progress; false hides the action group and clears the views.
        presenter.loadState().observe(viewLifecycleOwner) { data ->
            if (data) {
                dismissProgress()
            } else {
                groupAction.visibility = View.GONE
                clearViews()
            }
        }

        // A null family info is ignored, so the text keeps its last value.
        presenter.familyInfo().observe(viewLifecycleOwner) { data ->
            data?.run {
                tvSurplus.text = StringFormatter.format(
                    ResourceUtils.getString(R.string.iguana_family_remaining_vacancies_num),
                    this.remainingVacancies
                )
            }
        }
    }

    private fun onItemClick(
        listAdapter: BaseAdapter2<*, *>,
        view: View,
        position: Int
    ) {
        // An out-of-range position gives null, and the click is then ignored.
        var car = adapter.getItemOrNull(position)
        car?.run {
            when (view.id) {
                R.id.iguana_ivSelect -> {
                    // The local flag is flipped and the row redrawn before the presenter is told.
                    // The group's visibility then follows the presenter's selected set, not this
                    // flag.
                    car.available = !car.available
                    listAdapter.notifyItemChanged(position)
                    presenter.toggleSelected(car)
                    if (presenter.selectedItems().isEmpty()) {
                        groupAction.visibility = View.GONE
                    } else {
                        groupAction.visibility = View.VISIBLE
                    }
                }

                R.id.iguana_ivAvatar -> {
                    // The profile screen receives the item's level value.
                    UserProfileActivity.start(view.context, car.level)
                }
            }
        }
    }

    private fun onCancelClick(view: View) {
        // Clears the presenter's selection, redraws the list and hides the action group, so the
        // buttons vanish until something is selected again.
        presenter.clearSelected()
        adapter.refresh()
        groupAction.visibility = View.GONE
    }

    private fun onRejectClick(view: View) {
        // Reject passes 2 to handleApply, and confirm passes 3.
        presenter.handleApply(2)
    }

    private fun onConfirmClick(view: View) {
        presenter.handleApply(3)
    }


    companion object {
        /**
         * Static entry points let code outside the class reach the private click handlers.
         */
        @JvmStatic fun dispatchCancel(f: FamilyApplyFragment, view: View) = f.onCancelClick(view)
        @JvmStatic fun dispatchReject(f: FamilyApplyFragment, view: View) = f.onRejectClick(view)
        @JvmStatic fun dispatchConfirm(f: FamilyApplyFragment, view: View) = f.onConfirmClick(view)
    }
}
