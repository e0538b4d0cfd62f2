package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.TextView
import sak.ipa.rty.R

/**
 * View扩展函数
 */

/**
 * 隐藏View
 * 等价于 setVisibility(View.GONE)
 */
fun View.hide() {
    this.visibility = View.GONE
}

/**
 * 设置View是否隐藏
 * @param gone true: 隐藏, false: 显示
 */
fun View.setGone(gone: Boolean) {
    this.visibility = if (gone) View.GONE else View.VISIBLE
}


/**
 * 防止快速重复点击，间隔500ms
 * @return true: 是快速点击(应该忽略), false: 不是快速点击(可以处理)
 */
fun View.isFastClick(): Boolean {
    // A tag that is missing or not a Long counts as no earlier click.
    val lastClickTime = getTag(R.id.iguana_ignore_multi_click_id) as? Long
    val currentTime = System.currentTimeMillis()

    // A click ignored here does not refresh the stored time, so the 500 ms window runs from the
    // last accepted click. With clicks at 0, 400 and 600 ms, the click at 400 is ignored and the
    // one at 600 is accepted.
    return if (lastClickTime != null && currentTime - lastClickTime <= 500L) {
        true // 快速点击
    } else {
        setTag(R.id.iguana_ignore_multi_click_id, currentTime)
        false // 正常点击
    }
}

/**
 * 设置View不可见
 * 等价于 setVisibility(View.INVISIBLE)
 */
fun View.invisible() {
    this.visibility = View.INVISIBLE
}

/**
 * 设置View是否不可见
 * @param invisible true: 不可见, false: 可见
 */
fun View.setInvisible(invisible: Boolean) {
    this.visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

/**
 * 设置View缩放比例
 * 同时设置X和Y轴的缩放
 * @param scale 缩放比例，1.0f为原始大小
 */
fun View.setScale(scale: Float) {
    this.scaleX = scale
    this.scaleY = scale
}

/**
 * 显示View
 * 等价于 setVisibility(View.VISIBLE)
 */
fun View.show() {
    this.visibility = View.VISIBLE
}

/**
 * 设置View是否可见
 * @param visible true: 可见, false: 隐藏
 */
fun View.setVisible(visible: Boolean) {
    this.visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * 显示View, same as show()
 */
fun View.visible() {
    this.visibility = View.VISIBLE
}

/**
 * 隐藏View, same as hide()
 */
fun View.gone() {
    this.visibility = View.GONE
}

/** show() in the call form some callers use: show(view). */
@JvmName("showView")
fun show(view: View) = view.show()

/** hide() in the call form some callers use: hide(view). */
@JvmName("hideView")
fun hide(view: View) = view.hide()

/** Loads the icon at this address and puts it at the start of the text view, before its text. */
fun String?.bindBadge(textView: TextView) {
    ImageLoader.getInstance().loadBitmapAsync(this, ImageConfig.DEFAULT, object : NoOpListener<Bitmap>() {
        override fun onItem(item: Bitmap?) {
            if (item != null) {
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(BitmapDrawable(textView.resources, item), null, null, null)
            }
        }
    })
}
