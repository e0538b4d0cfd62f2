package unnamed

import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A user's avatar frames, each as its picture over its name, itemWidth pixels wide. */
class AvatarFrameAdapter(private val itemWidth: Int) :
    QuickAdapter<AvatarFrameListResult.Frame, AvatarFrameAdapter.FrameHolder>() {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): FrameHolder {
        val cell = LinearLayout(parent.context)
        cell.orientation = LinearLayout.VERTICAL
        cell.gravity = Gravity.CENTER_HORIZONTAL
        val width = if (itemWidth > 0) itemWidth else ViewGroup.LayoutParams.WRAP_CONTENT
        cell.layoutParams = RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        val icon = ImageView(parent.context)
        val side = if (itemWidth > 0) itemWidth else Dimens.DEFAULT_IMAGE_SIZE
        icon.layoutParams = LinearLayout.LayoutParams(side, side)
        val name = TextView(parent.context)
        name.gravity = Gravity.CENTER
        name.maxLines = 1
        cell.addView(icon)
        cell.addView(name)
        return FrameHolder(cell, icon, name)
    }

    override fun bindItem(holder: FrameHolder, item: AvatarFrameListResult.Frame?) {
        if (item == null) return
        ImageLoader.getInstance().loadImage(item.icon, holder.icon)
        holder.name.text = item.name
    }

    class FrameHolder(view: LinearLayout, val icon: ImageView, val name: TextView) : BindableViewHolder(view)
}
