package unnamed

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import sak.ipa.rty.R

/**
 * The body of the "under review" screen: the user's posts waiting for review. The app holds no
 * such list yet, so it shows the empty text.
 */
class ReviewFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val text = TextView(inflater.context)
        text.gravity = Gravity.CENTER
        text.text = ResourceUtils.getString(R.string.iguana_no_data)
        return text
    }

    companion object {
        @JvmStatic
        fun newInstance(): ReviewFragment = ReviewFragment()
    }
}
