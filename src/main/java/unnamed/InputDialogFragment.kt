package unnamed

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment

/**
 * The room's text input (RoomSeatController.showUserSend): an edit box over the keyboard. Its text
 * starts with the given text and, when a mention is given, the mention's "@name " marked by the
 * AitInfo span, which a delete at its end removes whole; send hands the edited text to the listener.
 */
class InputDialogFragment : DialogFragment() {
    interface OnSendListener {
        fun onSend(editable: Editable?)
    }

    private var sendListener: OnSendListener? = null
    private var dismissListener: DialogInterface.OnDismissListener? = null
    private var startText: CharSequence = ""
    private var ait: AitInfo? = null
    private var focus = false

    fun setOnSendListener(listener: OnSendListener?) {
        sendListener = listener
    }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        dismissListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = UserSendDialogBinding.inflate(inflater, container, false)
        val edit = binding.roomInput
        // A delete at a mention's end takes the whole mention (SpanDeleteHandler).
        SpanDeleteHandler.setupBackspaceHandling(edit)
        val text = SpannableStringBuilder(startText)
        ait?.let {
            text.append(SpannableHelper.applySpan("@" + it.name + " ", it))
        }
        edit.text = text
        edit.setSelection(text.length)
        binding.sendIcon.setOnClickListener {
            sendListener?.onSend(edit.text)
        }
        if (focus || ait != null) {
            edit.requestFocus()
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }

    companion object {
        /** focus: the keyboard opens at once. */
        @JvmStatic
        fun newInstance(sequence: CharSequence, ait: AitInfo?, focus: Boolean): InputDialogFragment {
            val fragment = InputDialogFragment()
            fragment.startText = sequence
            fragment.ait = ait
            fragment.focus = focus
            return fragment
        }
    }
}
