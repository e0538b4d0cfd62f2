package unnamed

import android.os.Bundle

/**
 * The rules of a room game for a user, in a state, for a game config; they travel in the
 * arguments.
 */
class GameRuleDialog : BaseDialogFragment2() {
    var user: GiftUser? = null

    companion object {
        const val KEY_STATE = "iguana_state"
        const val KEY_CONFIG = "iguana_config_id"

        fun create(user: GiftUser?, state: Int, configId: Int): GameRuleDialog = GameRuleDialog().apply {
            this.user = user
            arguments = Bundle().apply {
                putInt(KEY_STATE, state)
                putInt(KEY_CONFIG, configId)
            }
        }
    }
}
