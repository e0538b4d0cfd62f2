package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import sak.ipa.rty.R

/**
 * Shows a reward the user received (InvitationCodeSuccessBinding, the invitation code's success
 * dialog): its title and amount; either button closes it.
 */
class RewardDialog : BaseDialogFragment2() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = InvitationCodeSuccessBinding.inflate(inflater, container, false)
        val args = arguments
        binding.titleText.text = args?.getString(KEY_TITLE).orEmpty()
        binding.contentText.text = "x${args?.getInt(KEY_AMOUNT) ?: 0}"
        binding.cancelText.text = ResourceUtils.getString(R.string.iguana_cancel)
        binding.confirmText.text = ResourceUtils.getString(R.string.iguana_confirm)
        binding.cancelText.setOnClickListener { dismiss() }
        binding.confirmText.setOnClickListener { dismiss() }
        return binding.root
    }

    companion object {
        const val KEY_TITLE = "iguana_reward_title"
        const val KEY_AMOUNT = "iguana_reward_amount"

        @JvmStatic
        fun create(title: String?, amount: Int): RewardDialog = RewardDialog().apply {
            arguments = Bundle().apply {
                putString(KEY_TITLE, title)
                putInt(KEY_AMOUNT, amount)
            }
        }
    }
}
