package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import sak.ipa.rty.R

/**
 * The room owner's member setting: the name the room's members carry on their medal. The text
 * typed is kept to the allowed characters and sent through VipNameViewModel.
 */
class MemberSettingDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.iguana_dialog_member_setting, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = ViewModelProvider(this).get(VipNameViewModel::class.java)
        val nameEdit = view.findViewById<EditText>(R.id.iguana_et_vip_name)
        view.findViewById<Button>(R.id.iguana_btn_confirm).setOnClickListener {
            viewModel.filterVipName(nameEdit.text.toString())
            viewModel.editVipName()
            dismiss()
        }
    }

    companion object {
        private const val ROOM_ID = "room_id"

        val launcher get() = this

        /** Shows the dialog for the room; the room id goes into the arguments. */
        fun show(manager: FragmentManager, roomId: Int) {
            MemberSettingDialog().apply {
                arguments = Bundle().apply { putInt(ROOM_ID, roomId) }
            }.show(manager, MemberSettingDialog::class.java.simpleName)
        }
    }
}
