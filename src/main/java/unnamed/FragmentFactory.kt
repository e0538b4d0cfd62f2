package unnamed

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Makes the pages of two pagers: the likes tab of a post's detail screen and one picture of the
 * picture viewer.
 */
class FragmentFactory private constructor() {

    /**
     * The likes tab: the likers that the activity's RingListViewModel loads (its state is the
     * post), one "name  label" row each. The first load runs when the tab is first shown.
     */
    class LikeListFragment : BaseFragment() {
        private val rows = ArrayList<MemberInfo>()

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val list = RecyclerView(inflater.context)
            list.layoutManager = LinearLayoutManager(inflater.context)
            list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                    val text = TextView(parent.context)
                    text.setPadding(32, 24, 32, 24)
                    text.setTextColor(Color.DKGRAY)
                    return object : RecyclerView.ViewHolder(text) {}
                }

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    val item = rows[position]
                    (holder.itemView as TextView).text = listOfNotNull(item.summary, item.label).joinToString("  ")
                }

                override fun getItemCount(): Int = rows.size
            }
            return list
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            ViewModelHelper.of(requireActivity(), RingListViewModel::class.java).items.observe(viewLifecycleOwner) { items ->
                rows.clear()
                if (items != null) rows.addAll(items)
                (view as RecyclerView).adapter?.notifyDataSetChanged()
            }
        }

        override fun onLazyLoad() {
            ViewModelHelper.of(requireActivity(), RingListViewModel::class.java).refresh(false)
        }
    }

    /** One picture of the picture viewer, fitted to the page. */
    class PictureFragment : BaseFragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val image = ImageView(inflater.context)
            image.scaleType = ImageView.ScaleType.FIT_CENTER
            ImageLoader.getInstance().load(arguments?.getString(ARG_URL), image)
            return image
        }
    }

    companion object {
        private const val ARG_URL = "iguana_picture_url"

        fun newInstance(): BaseFragment = LikeListFragment()

        @JvmStatic
        fun newFragment(url: String?): BaseFragment {
            val fragment = PictureFragment()
            fragment.arguments = Bundle().apply { putString(ARG_URL, url) }
            return fragment
        }
    }
}
