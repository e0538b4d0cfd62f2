/*
 * Shows a dialog for editing one announcement text, prefilled from the arguments that show()
 * stores under an encoded key. On save, blank input gets a toast. Other text goes through
 * WordFilter's two lookups, and only a non-sensitive result with a non-null text is sent along
 * with the current room's ids. If the dialog is still active when a successful reply arrives,
 * callBack receives the sent text and the dialog closes. The view fields are looked up lazily
 * through requireView(), so they can only be read after onCreateView has returned a view.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import selraren.greater.safely.Strategycentertadvappinfo
import sak.ipa.rty.R
import selsavex.SelsaVex

class AnnouncementEditDialog : BaseDialogFragment2() {
    private val titleView by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        requireView().findViewById<TextView>(R.id.iguana_tvTitle)!!
    }
    private val closeButton by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        requireView().findViewById<ImageView>(R.id.iguana_ivClose)!!
    }
    private val announcementInput by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        requireView().findViewById<EditText>(R.id.iguana_editAnnouncement)!!
    }
    private val saveView by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        requireView().findViewById<TextView>(R.id.iguana_tvSave)!!
    }

    /**
     * Set by show() instead of being stored in the arguments. It receives the text that was
     * actually sent, which is the filtered value and not the raw input.
     */
    var callBack: ((String) -> Unit)? = null

    /**
     * Both delays are used only by accumulateDelay.
     */
    private val showDelay = 300L
    private val hideDelay = 400L

    companion object {
        @JvmStatic
        fun onCloseClicked(d: AnnouncementEditDialog, view: View): Unit = with(d) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            dismissAllowingStateLoss()
        }
        @JvmStatic
        fun onSaveClicked(d: AnnouncementEditDialog, view: View): Unit = with(d) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // isBlank treats whitespace-only input like empty input, so "   " shows the toast and
            // nothing is sent.
            if (announcementInput.text.toString().isBlank()) {
                ToastHelper.show(Strategycentertadvappinfo.instance, R.string.iguana_word_empty)
                return@with
            }
            // The filter may return a replacement word, and the second lookup receives that
            // replacement instead of the raw text. A sensitive result ends the save without any
            // message.
            WordFilter.fetchWordList(announcementInput.text.toString()) { mReplaceWord, isSensitive ->
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                if (!isSensitive) {
                    WordFilter.fetchWordStatus(mReplaceWord) { txt, _ ->
                        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                        // A null text from the status lookup ends the save without a request.
                        txt?.let {
                            submitAnnouncement(it)
                        }
                    }
                }
            }
        }

        fun show(
            manager: FragmentManager,
            txt: String,
            callBack: (String) -> Unit,
        ): AnnouncementEditDialog {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val bundle = Bundle()
            val dialog = AnnouncementEditDialog()
            // onViewCreated reads the text back under the same key, so the two keys must stay in
            // step.
            bundle.putString(StringDecoder.decode("Bxkf="), txt)
            dialog.arguments = bundle
            dialog.callBack = callBack
            dialog.show(manager, StringDecoder.decode("FgUCWg==="))
            return dialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return inflater.inflate(
            R.layout.iguana_kroom_fragment_acti_rule_edit,
            container,
            false
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val d = super.onCreateDialog(savedInstanceState)
        // Fixes the window width at 296 dp converted to pixels. The height is left unchanged here.
        d.window?.attributes?.apply { width = Dimens.dpToPx(296f) }
        return d
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onViewCreated(view, savedInstanceState)
        closeButton.setOnClickListener(SwitchClickListener(this, 0))
        saveView.text = ResourceUtils.getString(R.string.iguana_save2)
        titleView.text = ResourceUtils.getString(R.string.iguana_activity_stage_rules)
        // A missing key falls back to an empty string.
        announcementInput.setText(arguments?.getString(StringDecoder.decode("Bxkf="), ""))
        saveView.setOnClickListener(SwitchClickListener(this, 1))
    }

    fun accumulateDelay(total: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Adds both fixed delays to total. With total 100, 400 + 300 + 100 gives 800, which is
        // logged and returned.
        val result = hideDelay + showDelay + total
        logDelay(result)
        return result
    }

    fun logDelay(delay: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(
            StringDecoder.decode("OiY+bycx="),
            StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay)
        )
    }

    private fun submitAnnouncement(text: String) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        HttpClient2.send(
            RoomRuleParams.build(
                RoomController.getInstance().roomId(),
                RoomController.getInstance().roomInfo().id,
                text
            ), object : ResponseConverter<ApiResponse<Any>>() {
                override fun onSuccess(statusCode: Int, data: ApiResponse<Any>?, volleyErrorCode: Int, response: Any?) {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    // When isActive() is false the reply is ignored, so neither callBack nor the
                    // dismissal runs.
                    if (!isActive()) return
                    callBack?.invoke(text)
                    // dismissAllowingStateLoss avoids the exception a plain dismiss throws after
                    // the host has saved its state.
                    dismissAllowingStateLoss()
                }

                override fun onFailure(statusCode: Int, error: String, volleyErrorCode: Int, response: Any?) {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                }
            }
        )
    }
}
