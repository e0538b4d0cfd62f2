package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import sak.ipa.rty.R

/**
 * Stacked over the CP cave's content while its background is being edited; the cave's save icon
 * stays shown as long as this page is on the back stack.
 */
class CpEditFragment : Fragment() {

    companion object {
        fun newInstance(): CpEditFragment = CpEditFragment().apply { arguments = Bundle() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.iguana_cp_fragment_edit, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.iguana_tvTitle)!!.text = ResourceUtils.getString(R.string.iguana_cp_edit_bg)
    }
}
