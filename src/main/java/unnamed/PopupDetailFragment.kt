package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import sak.ipa.rty.R

/**
 * The detail page of the launch popup: shows the detail's lines. onDone(false) when the user asks
 * to see more (the caller opens the detail screen), onDone(true) when the popup is only closed.
 */
class PopupDetailFragment : Fragment() {
    private var detail: PopupDetail? = null
    private var onDone: ((Boolean) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.iguana_fragment_popup_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.iguana_tvContent).text = detail?.items.orEmpty().joinToString("\n")
        view.findViewById<View>(R.id.iguana_tvDetail).setOnClickListener { onDone?.invoke(false) }
        view.findViewById<View>(R.id.iguana_ivClose).setOnClickListener { onDone?.invoke(true) }
    }

    companion object {
        fun newInstance(detail: PopupDetail, onDone: (Boolean) -> Unit): PopupDetailFragment =
            PopupDetailFragment().also {
                it.detail = detail
                it.onDone = onDone
            }
    }
}
