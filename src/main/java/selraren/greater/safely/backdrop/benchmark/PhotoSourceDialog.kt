/*
 * Builds and shows a list dialog offering take-photo and pick-from-album, optionally followed by
 * caller-supplied items, and routes the chosen option to ImagePicker. Every public entry point
 * funnels into buildAndShow with a different mix of clip ratio, span count, selection limit and
 * custom items. The dialog is held in a shared field, so showing a new one first dismisses any
 * previous dialog that is still visible, and a click on any item dismisses it.
 */
package selraren.greater.safely.backdrop.benchmark

import android.view.View
import android.widget.AdapterView
import androidx.fragment.app.FragmentActivity
import selraren.greater.safely.backdrop.benchmark.ImagePicker.PickCallback
import sak.ipa.rty.R
import selsavex.SelsaVex
import unnamed.ListDialogs
import unnamed.ResourceUtils
import unnamed.SafeDialog
import unnamed.StringMatcher2

object PhotoSourceDialog {
    /**
     * Holds the most recently shown dialog and is replaced on each show.
     */
    var dialog: SafeDialog? = null
    /**
     * 显示照片来源选择弹窗（自动根据 maxCount 判断是否允许多选）
     */
    fun showPhotoOptions(activity: FragmentActivity,
                         title: String?,
                         maxCount: Int,
                         customItems: List<ListDialogs.ListDialogItem>?,
                         callback: PickCallback?,
                         onCustomClick: AdapterView.OnItemClickListener?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // The clip ratio is fixed at 0 and spanCount keeps its default of ImagePicker.maxCount.
        // For example, maxCount 9 sends an album choice to pickMultipleImages with 9, while
        // maxCount 1 sends it to single-image picking.
        buildAndShow(activity, title, 0f, maxCount = maxCount, callback = callback, customItems = customItems, onCustomClick = onCustomClick)
    }
    /**
     * 简化版：只传入标题 + 数量限制 + 回调
     */
    fun showPhotoOptionsSimple(activity: FragmentActivity, title: String?, maxCount: Int, callback: PickCallback?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        showPhotoOptions(activity, title, maxCount, null, callback, null)
    }

    //构建并显示 Dialog
    private fun buildAndShow(activity: FragmentActivity, title: String?, clipRatio: Float = 0f, spanCount: Int = ImagePicker.maxCount, maxCount: Int = 1, callback: PickCallback?, customItems: List<ListDialogs.ListDialogItem>? = null, onCustomClick: AdapterView.OnItemClickListener? = null) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val items: MutableList<ListDialogs.ListDialogItem> = ArrayList<ListDialogs.ListDialogItem>()
        items.add(ListDialogs.ListDialogItem(ResourceUtils.getString(R.string.iguana_photograph), false, 0, 0))
        items.add(ListDialogs.ListDialogItem(ResourceUtils.getString(R.string.iguana_select_from_album), false, 0, 1))
        if (customItems != null && !customItems.isEmpty()) {
            items.addAll(customItems)
        }
        if (dialog != null && dialog!!.isShowing()) {
            dialog!!.dismiss()
            dialog = null
        }
        // The title is shown only when it is non-null and not blank. The listener forwards every
        // click along with the options captured here.
        dialog = ListDialogs.createListDialog(activity, items, !(title == null || StringMatcher2.isBlank(title)), title, AdapterView.OnItemClickListener { parent, view, position, id ->
            onOptionPicked(activity, clipRatio, spanCount, callback, maxCount, onCustomClick, parent, view, position, id)
        })
        dialog?.show()
    }

    //选项点击
    private fun onOptionPicked(activity: FragmentActivity, clipRatio: Float, spanCount: Int, callback: PickCallback?, maxCount: Int, onCustomClick: AdapterView.OnItemClickListener?, parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Click id 0 takes a photo and id 1 opens the album, while any other id starts no picker.
        // onCustomClick is still called for all ids, including 0 and 1, before the dialog is
        // dismissed.
        if (id == 0L) {
            ImagePicker.takePhotoWithPermission(activity, clipRatio, spanCount, callback)
        } else if (id == 1L) {
            if (maxCount > 1) {
                ImagePicker.pickMultipleImages(activity, maxCount, callback)
            } else {
                ImagePicker.pickImageWithStorage(activity, clipRatio, callback)
            }
        }
        onCustomClick?.onItemClick(parent, view, position, id)
        dialog?.dismiss()
    }

    fun showPhotoOptionsWithLimit(activity: FragmentActivity, title: String?, clipRatio: Float, spanCount: Int, pickCallback: PickCallback?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // The selection limit is fixed at 1 here, so the album option always picks a single image
        // using the given clip ratio.
        buildAndShow(activity, title, clipRatio, spanCount, 1, pickCallback, null, null)
    }

    fun showPhotoOptionsWithItems(activity: FragmentActivity,
                                  title: String?,
                                  clipRatio: Float,
                                  customItems: MutableList<ListDialogs.ListDialogItem>?,
                                  callback: PickCallback?,
                                  onCustomClick: AdapterView.OnItemClickListener?
    ) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // The selection limit is fixed at 1, and spanCount is left at its default of
        // ImagePicker.maxCount.
        buildAndShow(activity, title, clipRatio, maxCount = 1, callback = callback, customItems = customItems, onCustomClick = onCustomClick)
    }

    fun showPhotoOptionsBasic(activity: FragmentActivity, title: String?, clipRatio: Float, callback: PickCallback?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        showPhotoOptionsWithItems(activity, title, clipRatio, null, callback, null)
    }
}
