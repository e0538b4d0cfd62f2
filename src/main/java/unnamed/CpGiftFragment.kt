package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import sak.ipa.rty.R

/**
 * The content area of the CP cave under its header: the gifts of the pair, under its title.
 */
class CpGiftFragment : Fragment() {

    companion object {
        fun newInstance(): CpGiftFragment = CpGiftFragment().apply { arguments = Bundle() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.iguana_cp_fragment_gift, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.iguana_tvTitle)!!.text = ResourceUtils.getString(R.string.iguana_accumulated_gifts)
    }
}
