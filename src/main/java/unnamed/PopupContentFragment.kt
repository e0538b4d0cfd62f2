package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import sak.ipa.rty.R

/**
 * The summary page of the launch popup (ContentDialogFragment): its detail button asks for the
 * detail, its close button closes the popup.
 */
class PopupContentFragment : Fragment() {
    private var config: PopupConfig? = null
    private var onDetail: (() -> Unit)? = null
    private var onClose: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.iguana_fragment_popup_content, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.iguana_tvDetail).setOnClickListener { onDetail?.invoke() }
        view.findViewById<View>(R.id.iguana_ivClose).setOnClickListener { onClose?.invoke() }
    }

    companion object {
        fun newInstance(config: PopupConfig, onDetail: () -> Unit, onClose: () -> Unit): PopupContentFragment =
            PopupContentFragment().also {
                it.config = config
                it.onDetail = onDetail
                it.onClose = onClose
            }
    }
}
