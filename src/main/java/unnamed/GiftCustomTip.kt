/*
 * Keeps one description per user in GiftPrefs and uses it to drive the hints for the custom gift
 * entry. saveCustomDesc writes it; selectCustomPage and showBubbleWhenIdle read it to preselect
 * the type 2 tab and to show a bubble near the gift button. bindCustomItem posts a drop-down popup
 * on the custom item, then clears the description, which ends all three hints. addCustomGiftItem
 * inserts the tagged custom item, and handleSelection opens the custom list dialog when that item
 * is tapped.
 */
package unnamed

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import selraren.greater.presponse.documents.rotating.attenuation.registe.GiftCustomListDialog
import selraren.greater.presponse.pennyweight.scrollable.want.PopupManager as MPopupWindow
import selraren.greater.presponse.pennyweight.scrollable.want.PopupBuilder
import selraren.greater.presponse.pennyweight.scrollable.want.PopupItem
import selraren.greater.presponse.pennyweight.scrollable.want.PopupMaskView
import sak.ipa.rty.R
import selraren.greater.safely.Strategycentertadvappinfo

/**
 * 自定义礼物 Tip 和气泡的统一入口。
 * 负责：
 * - 根据存储的描述决定是否展示提示 / 气泡
 * - 将自定义描述写入本地存储
 * - 在礼物列表中追加「自定义」入口
 */
object GiftCustomTip {

    // 自定义礼物项在礼物列表中的标识
    @JvmField
    val customGiftTag: String = StringDecoder.decode("FAgNWjYTFF0GGxQsFRJeDA===")

    /**
     * Once showBubble sets it, it stays set until dismissBubble runs, and until then showBubble
     * creates nothing new.
     */
    @JvmField
    var bubble: MPopupWindow? = null

    /**
     * 处理 GiftTab，type 为 2 时在第一项加入自定义项；返回列表是否只有一项
     */
    @JvmStatic
    fun addCustomGiftItem(tabPageInfo: GiftTab, items: MutableList<GiftItem>): Boolean {
        // Only type 2 gets the custom item, inserted at index 0 so it is listed first. For
        // that type a true result means the list was empty beforehand.
        when (tabPageInfo.type) {
            2 -> items.add(0, GiftItem().apply {
                icon = "2131231419"
                giftName = ResourceUtils.getString(R.string.iguana_txt_gift_custom2)
                // handleSelection and bindCustomItem recognise this item only by this tag.
                tag = customGiftTag
            })
        }
        // Example: an empty type 2 list returns true after the insert, and so does a one-item list
        // of any other type.
        return items.size == 1
    }

    /**
     * 主动关闭当前展示的气泡。
     */
    @JvmStatic
    fun dismissBubble() {
        bubble?.dismiss()
        // Clearing the field lets a later showBubble create a new bubble.
        bubble = null
    }

    // 读取已保存的自定义描述
    private fun currentCacheKey(): String {
        // A missing value and a null both become the empty string, which every caller treats as
        // having no description.
        val desc = GiftPrefs.instance.getString(dsKey(), "") ?: ""
        log {
            StringDecoder.format("UAYOWkkbBFcxGxQWW0tHDgUAQBMrWkJHWg5FFARdEU5ZGgYeTwcRPg1AUks==", dsKey(), desc)
        }
        return desc
    }

    /**
     * The key combines the current user id with customGiftTag, so each account keeps its own
     * description.
     */
    private fun dsKey(): String {
        return StringDecoder.format(
            "GgYeTwcRPg1DUkgsCAxbCB4AcVFGX0E+CEEEFQ===",
            Strategycentertadvappinfo.getInstance().userId,
            customGiftTag
        )
    }

    /**
     * 当用户在列表中点击到自定义项时，拉起自定义面板并上报埋点
     */
    @JvmStatic
    fun handleSelection(item: GiftItem, cb: () -> Unit) {
        val activity = ActivityRouter.getTopActivity()
        // Unless the top activity is a FragmentActivity and the item has the custom tag, nothing
        // happens, and cb is not called either.
        if (activity is FragmentActivity && item.tag == customGiftTag) {
            EventBuilder.Builder(StringDecoder.decode("EhEbcQ4ZB1oRAQoHDgZNCAIFcRcaDQEABU0M="))
                .build()
                .report()
            val dialog = GiftCustomListDialog()
            dialog.show(activity, StringDecoder.decode("FAgNWioFElodGQ==="))
            // The event is reported and the dialog is shown before cb runs.
            cb()
        }
    }

    // 调试日志入口，当前不输出任何内容
    private fun log(message: () -> String) {
    }

    /**
     * 保存用户输入的自定义描述
     */
    @JvmStatic
    fun saveCustomDesc(desc: String) {
        log {
            StringDecoder.format("UAwKXAJQCksLNxYeBFEOABcUTxwVJlBQTR9JS0FKFwcaSUECSRwRD08tV0tVUw===", dsKey(), desc)
        }
        // Overwrites any earlier description stored under the same user key.
        GiftPrefs.instance.putString(dsKey(), desc)
    }

    /**
     * 清除本地描述
     */
    private fun clearCustomDesc() {
        // An empty string, not a removed key, is written; currentCacheKey then returns empty,
        // which stops the bubble, the drop-down and the tab preselection.
        GiftPrefs.instance.putString(dsKey(), "")
    }

    /**
     * 根据自定义项是否已保存描述，决定选中哪个 tab，返回选中项的下标
     */
    @JvmStatic
    fun selectCustomPage(pages: List<GiftTab>): Int {
        // Only the first page of type 2 counts.
        val customPage = pages.find { it.type == 2 }
        // Without a type 2 page or a saved description, the existing checked state is kept.
        if (customPage != null && currentCacheKey().isNotEmpty()) {
            log { StringDecoder.decode("HQAdaQAWFW0HBw0cDD9PC1BA=") }
            // Only the first selected page is unchecked. Example: A selected and B of type 2 with
            // a saved description gives A unchecked, B checked, result 1.
            pages.find { it.selected }?.selected = false
            customPage.selected = true
        }
        // Returns -1 when no page ends up selected.
        return pages.indexOfFirst { it.selected }
    }

    /**
     * 在礼物按钮上显示气泡提示，避免重复创建。
     */
    private fun showBubble(activity: Activity, container: ViewGroup, txt: String) {
        log { StringDecoder.decode("AAkEWS4ZB1owARsRDQ4==") }
        if (bubble != null) return  // 只保留一个气泡实例
        val anchor = container.findViewById<View>(R.id.iguana_iv_room_gift)
        // With no gift button in the container, the field stays null, so a later call can try
        // again.
        if (anchor == null) {
            return
        }
        bubble = PopupBuilder()
            .setFocusable(false)
            .setGravity(0)
            .setAnchor(anchor)
            .setOutsideTouchable(true)
            .setItem(object : PopupItem {
                override fun getAnchor(): Int = PopupMaskView.ANCHOR_TOP

                override fun getXOffset(): Int = 0

                override fun getYOffset(): Int = -Dimens.tipOffsetY

                override fun getView(inflater: LayoutInflater): View =
                    inflater.inflate(R.layout.iguana_gift_custom_bubble_info, null).apply {
                        // If the text view is not found, the layout's own text stays.
                        findViewById<TextView>(R.id.iguana_gift_custom_txt)?.text = txt
                    }

                override fun getFitPosition(): Int = PopupMaskView.FIT_END
            })
            .build().also {
                it.setFocusable(false)
                it.show(activity)
            }
    }

    /**
     * 绑定到自定义项时，在 itemView 上弹出提示
     */
    @JvmStatic
    fun bindCustomItem(item: GiftItem, itemView: View) {
        if (item.tag == customGiftTag) {
            // Posting defers the check until after this bind returns, so the view's height is read
            // later.
            itemView.post { showDropDown(itemView) }
        }
    }

    private fun showDropDown(target: View) {
        if (currentCacheKey().isEmpty()) {
            return
        }
        val activity = ActivityRouter.getTopActivity()
        // The y offset is minus the target height minus 150; a target 100 high gives -250.
        GiftTipPopup(activity).showAsDropDown(target, 0, -target.height - 150)
        clearCustomDesc()       // 提示只弹出一次
    }

    /**
     * 在主线程空闲时决定是否展示气泡。
     */
    @JvmStatic
    fun showBubbleWhenIdle(aty: Activity, vg: ViewGroup?) {
        if (vg == null) {
            return
        }
        // The description is read when the queue goes idle rather than at call time, so a value
        // saved or cleared in between is honoured.
        aty.mainLooper?.queue?.addIdleHandler {
            val txt = currentCacheKey()
            if (txt.isNotEmpty()) {
                showBubble(aty, vg, txt)
            }
            // Returning false removes the handler after one run, so each call checks once.
            return@addIdleHandler false
        }
    }
}
