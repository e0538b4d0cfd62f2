/*
 * Shows a dialog asking the user to confirm a country. It is built through newInstance, which
 * stores the country and a confirm callback on the fragment before it is shown. onCreateView
 * inflates the layout, then onViewCreated fills the button texts, the tip and, when a country is
 * set, its flag and name, and routes both button clicks to companion handlers. Confirm runs the
 * stored callback and then dismisses, while cancel only dismisses. computeDelay adds the two delay
 * fields to its argument and passes the sum to logDelay.
 */
package unnamed

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import sak.ipa.rty.R

import selsavex.SelsaVex

class CountryConfirmDialogFragment : BaseDialogFragment2() {
    /**
     * Read only in onViewCreated, so a value assigned after the view is built does not reach the
     * screen.
     */
    var country: CountryInfo? = null
    /**
     * May stay null, in which case confirming just dismisses the dialog.
     */
    var onConfirm: (() -> Unit)? = null
    private var delayBase = 300L
    private var delayExtra = 400L

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return inflater.inflate(R.layout.iguana_fragment_select_country_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onViewCreated(view, savedInstanceState)
        val tvCancel = view.requireViewById<TextView>(R.id.iguana_tvCancel)
        val tvConfirm = view.requireViewById<TextView>(R.id.iguana_tvConfirm)
        val ivFlag = view.requireViewById<ImageView>(R.id.iguana_ivFlag)

        tvCancel.text = getStringById(R.string.iguana_think)
        tvConfirm.text = getStringById(R.string.iguana_confirm)
        view.requireViewById<TextView>(R.id.iguana_tvTips).text = ResourceUtils.getString(R.string.iguana_bind_to_country_tips1)

        tvCancel.setOnClickListener { Companion.onCancelButtonClick(this, it) }

        tvConfirm.setOnClickListener { Companion.onConfirmButtonClick(this, it) }

        // With no country, the flag and the country name keep whatever the layout defines.
        country?.let {
            // INVISIBLE rather than GONE keeps the flag's space, so the row does not shift. A null
            // or empty iconUrl hides the flag.
            ivFlag.visibility = if (it.iconUrl?.isNotEmpty() != true) View.INVISIBLE else View.VISIBLE
            ImageLoader.getInstance().displayImage(it.iconUrl, ivFlag, ImageConfig.PLACEHOLDER_CONFIG)
            view.requireViewById<TextView>(R.id.iguana_tvCountry).text = it.name
        }
    }

    fun computeDelay(extra: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Example with the defaults: 400 + 300 + extra, so computeDelay(100) returns 800 and logs
        // it.
        val total = delayExtra + delayBase + extra
        logDelay(total)
        return total
    }

    fun logDelay(value: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", value))
    }

    companion object {
        @JvmStatic
        fun newInstance(res: CountryInfo, onConfirm: () -> Unit): CountryConfirmDialogFragment {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val fm = CountryConfirmDialogFragment()
            fm.onConfirm = onConfirm
            fm.country = res
            return fm
        }

        private fun onConfirmButtonClick(
            fragment: CountryConfirmDialogFragment,
            view: View?
        ) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val onConfirm = fragment.onConfirm
            // The callback runs before dismiss is called, and a missing callback is skipped rather
            // than failing.
            if (onConfirm != null) {
                onConfirm()
            }
            fragment.dismiss()
        }

        private fun onCancelButtonClick(fragment: CountryConfirmDialogFragment, view: View?) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            fragment.dismiss()
        }
    }
}
