/*
 * Builds the view binding for a gift dialog as a zero-argument function: invoke masks the shared
 * SelsaVex.SelsaVex field, then createBinding inflates the layout from the dialog's context, fills
 * two text views from string resources and wires the close and action buttons. Clicks go through
 * companion helpers that mask the shared field again before dismissing the dialog or calling its
 * callOpenPalertActivity.
 */
package selraren.greater.presponse.documents.rotating.attenuation.registe

import android.view.LayoutInflater
import android.view.View
import kotlin.jvm.internal.Lambda
import sak.ipa.rty.R
import selsavex.SelsaVex
import unnamed.GiftCustomBinding
import unnamed.ResourceUtils

class GiftDialogBinder(
    val dialog: GiftCustomListDialog,
) : Lambda<GiftCustomBinding>(0), Function0<GiftCustomBinding> {

    fun createBinding(): GiftCustomBinding {
        // Keeps only bits 1–3 of the shared SelsaVex.SelsaVex field and clears the rest; for
        // example, 0x1F becomes 0xE.
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe

        // Both click lambdas capture this local, so each listener acts on the binder's own dialog.
        val dialog = this.dialog
        val binding = GiftCustomBinding.inflate(LayoutInflater.from(dialog.context))
        binding.closeButton.setOnClickListener { view -> onDismissClicked(dialog, view) }

        val hintText = ResourceUtils.getString(R.string.iguana_txt_gift_custom_no_data)
        binding.emptyTextView.text = hintText

        val actionText = ResourceUtils.getString(R.string.iguana_txt_gift_custom2)
        binding.actionTextView.text = actionText

        binding.actionButton.setOnClickListener { view -> onActionClicked(dialog, view) }

        return binding
    }

    override fun invoke(): GiftCustomBinding {
        // createBinding repeats the same mask, which changes nothing the second time.
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe

        return createBinding()
    }

    companion object {
        @JvmStatic
        fun onDismissClicked(dialog: GiftCustomListDialog, view: View) {
            dismissDialog(dialog, view)
        }

        @JvmStatic
        fun onActionClicked(dialog: GiftCustomListDialog, view: View) {
            runDialogAction(dialog, view)
        }

        @JvmStatic
        private fun dismissDialog(dialog: GiftCustomListDialog, view: View) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe

            // Allowing state loss lets the dismissal go ahead even after the host's state has been
            // saved.
            dialog.dismissAllowingStateLoss()
        }

        @JvmStatic
        private fun runDialogAction(dialog: GiftCustomListDialog, view: View) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe

            dialog.callOpenPalertActivity()
        }
    }
}
