package unnamed

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * Shows a reward the user received: its title and amount.
 */
class RewardDialog : BaseDialogFragment2() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            gravity = Gravity.CENTER
            setPadding(48, 48, 48, 48)
            setBackgroundColor(0xFFFFFFFF.toInt())
            setTextColor(0xFF333333.toInt())
            val args = arguments
            text = "${args?.getString(KEY_TITLE).orEmpty()} x${args?.getInt(KEY_AMOUNT) ?: 0}"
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
