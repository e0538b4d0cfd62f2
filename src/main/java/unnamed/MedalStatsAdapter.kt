package unnamed

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** One cell per medal level, highest first, each showing how many medals of that level are held. */
class MedalStatsAdapter : RecyclerView.Adapter<MedalStatsAdapter.CountHolder>() {
    private val counts = ArrayList<Int>()

    class CountHolder(val countView: TextView) : RecyclerView.ViewHolder(countView)

    fun submitList(list: List<Int>) {
        counts.clear()
        counts.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountHolder {
        val view = TextView(parent.context)
        view.gravity = Gravity.CENTER
        view.layoutParams = RecyclerView.LayoutParams(parent.width / 4, ViewGroup.LayoutParams.WRAP_CONTENT)
        return CountHolder(view)
    }

    override fun onBindViewHolder(holder: CountHolder, position: Int) {
        holder.countView.text = counts[position].toString()
    }

    override fun getItemCount(): Int = counts.size
}
