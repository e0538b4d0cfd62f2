/*
 * Shows a three-column grid of ParcelableConfig items backed by ShareViewModel, with an action
 * menu for sharing and for opening a detail screen. Tapping a grid item opens a preview dialog for
 * that item, using the view model's current ids. The config LiveData sets shareEnabled and
 * invalidates the options menu, so onPrepareOptionsMenu rebuilds the menu with or without the
 * share action. The share action asks for confirmation before it calls share, and the share-result
 * LiveData then shows a success or failure status. Companion helpers take the fragment as an
 * argument and handle every click.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.ActionMenuView
import androidx.recyclerview.widget.RecyclerView
import selraren.greater.presponse.pennyweight.scrollable.ContactsencryptdataView
import selraren.greater.safely.inroom.category.PalertviewdelegateActivity
import selraren.greater.safely.keypath.SafeGridLayoutManager
import selsavex.SelsaVex
import androidx.lifecycle.Observer

class ShareMenuFragment : BaseListFragment<ParcelableConfig, ShareViewModel>() {

    /**
     * Looked up from the activity the first time the menu is prepared and cached after that; it
     * stays null if the activity has no such view.
     */
    var actionMenuView: ActionMenuView? = null

    /**
     * Set from the latest config and read only when the menu is rebuilt, so a change shows only
     * after invalidateOptionsMenu.
     */
    private var shareEnabled: Boolean = false
    private var  longDelay: Long = 400
    private var shortDelay: Long = 300
    /**
     * Adds both delays to the argument: with the default delays and a delay of 100, the result is
     * 400 + 300 + 100 = 800.
     */
    fun computeOffset(delay:Long):Long{
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val offset = longDelay+shortDelay+ delay
        logOffset(offset)
        return offset
    }
    fun logOffset(offset:Long){
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringResolver.decode("OiY+bycx="),StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==",offset))
    }

    companion object {
        /**
         * Does nothing when the fragment has no fragment manager, or when the current config or
         * its ids are null.
         */
        private fun showCategoryDialog(
            fragment: ShareMenuFragment,
            adapter: BaseAdapter2<*, *>,
            view: View, position: Int
        ) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            fragment.fragmentManager?.let { fragmentManager ->
                (fragment.presenter as ShareViewModel).getConfig().value?.ids?.let {
                    GiftAtlasPreviewDialog.show(fragmentManager, adapter.getItem(position) as ParcelableConfig, it)
                }
            }
        }

        /**
         * Always returns true so the click counts as handled, even when no dialog could be shown;
         * cancelling the dialog does not call share.
         */
        private fun showShareDialog(fragment: ShareMenuFragment, item: MenuItem):Boolean{
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            fragment.fragmentManager?.let {
                ConfirmDialog.show(it, fragment.getResString(sak.ipa.rty.R.string.iguana_gift_share_atlas),object : ConfirmDialog.Listener{
                    override fun onConfirm() {
                        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                        (fragment.presenter as ShareViewModel).share()
                    }

                    override fun onCancel() {
                        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    }

                }, null)
            }
            return true
        }

        /**
         * Starts the detail activity with the app's data directory path as an extra, and always
         * reports the click as handled.
         */
        private fun openDetailActivity(fragment: ShareMenuFragment, item: MenuItem):Boolean{
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val intent = Intent(fragment.context, PalertviewdelegateActivity::class.java)
            intent.putExtra(ContactsencryptdataView.UrlKey, AppConfig.dataDirPath)
            ActivityRouter.startActivitySafely(fragment.activity, intent)
            return true
        }

        /**
         * A tap on a grid item goes straight to the preview dialog.
         */
        private fun handleItemClick(
            fragment: ShareMenuFragment,
            adapter: BaseAdapter2<*, *>,
            view: View, position: Int
        ) {
            showCategoryDialog(fragment, adapter, view, position)
        }

        private fun onShareMenuClicked(fragment : ShareMenuFragment, item : MenuItem) : Boolean {
            return showShareDialog(fragment, item)
        }

        private fun onDetailMenuClicked(fragment : ShareMenuFragment,item : MenuItem) : Boolean {
            return openDetailActivity(fragment,item )
        }
    }

    override fun createPresenter(): ShareViewModel {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return getViewModel()
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return SafeGridLayoutManager(context, 3)
    }

    override fun createAdapter(): BaseAdapter2<ParcelableConfig, BindableViewHolder> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return createListAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onCreate(savedInstanceState)
        // This is needed so the menu callbacks, including onPrepareOptionsMenu, run for this
        // fragment.
        setHasOptionsMenu(true)
    }


    override fun onPrepareOptionsMenu(menu: Menu) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onPrepareOptionsMenu(menu)
        if (actionMenuView == null) {
            actionMenuView = activity?.findViewById<ActionMenuView>(sak.ipa.rty.R.id.iguana_action)
        }
        // The menu is cleared first so that repeated preparations do not stack duplicate items;
        // the share item is added before the detail item.
        actionMenuView?.menu?.apply {
            clear()
            if (shareEnabled) {
                // Both items use id 1 and an empty title, so only their click listeners tell them
                // apart.
                add(0, 1, 0, "").apply {
                    setOnMenuItemClickListener {
                        onShareMenuClicked(this@ShareMenuFragment, it)
                    }
                    setIcon(sak.ipa.rty.R.drawable.iguana_action_share)
                    setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                }
            }
            add(0, 1, 0, "").apply {
                setOnMenuItemClickListener {
                    onDetailMenuClicked(this@ShareMenuFragment, it)
                }
                setIcon(sak.ipa.rty.R.drawable.iguana_action_desc_black_70)
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onViewCreated(view, savedInstanceState)
        // Adds edge padding at the start, top and bottom, but none at the end.
        recyclerView.setPaddingRelative(Dimens.edgePadding, Dimens.topPadding, 0, Dimens.edgePadding)
        (presenter as ShareViewModel).getConfig().observe(viewLifecycleOwner,
            object :
                Observer<ConfigParcel?> {
                override fun onChanged(config: ConfigParcel?) {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    // A null config leaves the menu as it was.
                    config?.let {
                        setShareEnabled(it.enabled)
                        activity?.invalidateOptionsMenu()
                    }
                }
            })
        (presenter as ShareViewModel).getShareResult().observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(success: Boolean) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                if (success) {
                    showStatus(sak.ipa.rty.R.string.iguana_share_success)
                } else {
                    showStatus(sak.ipa.rty.R.string.iguana_share_fail)
                }
            }

        })
    }


    fun getViewModel(): ShareViewModel {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // The helper's result is cast, so it must return a ShareViewModel.
        return ViewModelHelper.getViewModel(this, ShareViewModel::class.java) as ShareViewModel
    }

    /**
     * Attaches the click listener that sends item taps through the companion handler.
     */
    fun createListAdapter(): GiftAtlasAdapter2 {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return GiftAtlasAdapter2().also {
            it.setOnItemClickListener { adapter, view, position ->
                handleItemClick(this, adapter, view, position)
            }
        }
    }

    /**
     * Only stores the flag, so callers must invalidate the options menu for the change to show.
     */
    fun setShareEnabled(enabled: Boolean) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        shareEnabled = enabled
    }
}
