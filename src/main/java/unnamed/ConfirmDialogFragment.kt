package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager

import sak.ipa.rty.R

/**
 * Two-button confirm dialog: the confirm button runs [onConfirm], the cancel button [onCancel];
 * both close it. Title, content and button texts are optional; a message replaces the content.
 */
class ConfirmDialogFragment : BaseDialogFragment2() {
    var onConfirm: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null
    private var title: CharSequence? = null
    private var content: CharSequence? = null
    private var confirmText: CharSequence? = null
    private var cancelText: CharSequence? = null

    fun setTitle(text: CharSequence?) { title = text }
    fun setContent(text: CharSequence?) { content = text }
    fun setMessage(text: CharSequence?) { content = text }
    fun setConfirmText(text: CharSequence?) { confirmText = text }
    fun setCancelText(text: CharSequence?) { cancelText = text }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.iguana_fragment_confirm_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvTitle = view.findViewById<TextView>(R.id.iguana_tvTitle)!!
        tvTitle.text = title
        tvTitle.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        view.findViewById<TextView>(R.id.iguana_tvTips)!!.text = content
        val tvCancel = view.findViewById<TextView>(R.id.iguana_tvCancel)!!
        val tvConfirm = view.findViewById<TextView>(R.id.iguana_tvConfirm)!!
        tvCancel.text = cancelText ?: getStringById(R.string.iguana_think)
        tvConfirm.text = confirmText ?: getStringById(R.string.iguana_confirm)
        tvConfirm.setOnClickListener(ConfirmClickListener(this, 0))
        tvCancel.setOnClickListener(ConfirmClickListener(this, 1))
    }

    companion object {
        @JvmStatic
        fun newInstance(onConfirm: () -> Unit): ConfirmDialogFragment =
            ConfirmDialogFragment().also { it.onConfirm = onConfirm }

        /** Builds the dialog through [build], then shows it on [fm]. */
        @JvmStatic
        fun show(
            fm: FragmentManager,
            build: (ConfirmDialogFragment) -> ConfirmDialogFragment,
            onConfirm: () -> Unit,
            onCancel: () -> Unit
        ): ConfirmDialogFragment {
            val dialog = build(ConfirmDialogFragment().also { it.onConfirm = onConfirm; it.onCancel = onCancel })
            dialog.show(fm, ConfirmDialogFragment::class.java.simpleName)
            return dialog
        }

        @JvmStatic
        fun handleConfirmClick(fragment: ConfirmDialogFragment, view: View?) {
            fragment.onConfirm?.invoke()
            fragment.dismiss()
        }

        @JvmStatic
        fun handleCancelClick(fragment: ConfirmDialogFragment, view: View?) {
            fragment.onCancel?.invoke()
            fragment.dismiss()
        }
    }
}
