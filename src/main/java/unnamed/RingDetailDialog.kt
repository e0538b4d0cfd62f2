package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import sak.ipa.rty.R

/**
 * Shows the detail of one ring over the CP cave. Nothing is shown for a missing detail.
 */
class RingDetailDialog : BaseDialogFragment2() {

    var detail: RingDetail? = null

    companion object {
        fun show(activity: AppCompatActivity, detail: RingDetail?) {
            if (detail == null || activity.isFinishing || activity.isDestroyed) {
                return
            }
            val dialog = RingDetailDialog()
            dialog.detail = detail
            dialog.show(activity.supportFragmentManager, RingDetailDialog::class.java.name)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.iguana_cp_dialog_ring_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated dialog has lost its detail, so it closes.
        if (detail == null) {
            dismissAllowingStateLoss()
        }
    }
}
