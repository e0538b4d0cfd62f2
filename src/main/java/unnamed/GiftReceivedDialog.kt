package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import sak.ipa.rty.R

/** Tells the user a gift came to them: the gift's picture, who sent it and how many; a tap closes it. */
class GiftReceivedDialog : BaseDialogFragment2() {
    private var sender: GiftUser? = null
    private var gift: TimeSource2? = null
    private var count = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.iguana_dialog_gift_received, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val gift = gift
        ImageLoader.getInstance().loadImage(gift?.getUrl() ?: "", view.findViewById<ImageView>(R.id.iguana_iv_received_gift)!!)
        view.findViewById<TextView>(R.id.iguana_tv_received_text)!!.text = StringFormatter.format(
            ResourceUtils.getString(R.string.iguana_gift_received_from),
            sender?.nick ?: "", gift?.giftName ?: "", count
        )
        view.setOnClickListener { dismiss() }
    }

    companion object {
        @JvmStatic
        fun show(sender: GiftUser?, gift: TimeSource2, count: Int, manager: FragmentManager) {
            val dialog = GiftReceivedDialog()
            dialog.sender = sender
            dialog.gift = gift
            dialog.count = count
            dialog.show(manager, GiftReceivedDialog::class.java.simpleName)
        }
    }
}
