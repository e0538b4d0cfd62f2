package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup

/** A user's medals, each drawn as on the medal pages, itemWidth pixels wide (0: as laid out). */
class MedalAdapter @JvmOverloads constructor(private val itemWidth: Int = 0) :
    QuickAdapter<ConfigEntry, PreviewGridAdapter.PreviewViewHolder>() {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): PreviewGridAdapter.PreviewViewHolder {
        val binding = MedalTypeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        if (itemWidth > 0) binding.root.layoutParams.width = itemWidth
        return PreviewGridAdapter.PreviewViewHolder(binding, false)
    }

    override fun bindItem(holder: PreviewGridAdapter.PreviewViewHolder, item: ConfigEntry?) {
        if (item != null) holder.bindData(item)
    }
}
