/*
 * Plays a preview of a custom gift card. It builds an ImageConfig2 from the card, runs the
 * dialog's back-press handling and marks it pendingDismiss, then lazily creates one
 * EffectStateHolder kept on the adapter. Finally it queues the effect on the dialog's view model,
 * whose callback runs GiftCustomRefreshAction.
 */
package selraren.greater.presponse.documents.rotating.attenuation.registe

import android.app.Activity

import selraren.greater.safely.inroom.category.EmojiviewmodelActivity

import unnamed.GiftData
import unnamed.ImageConfig2
import unnamed.EffectMaps
import unnamed.EffectStateHolder

/**
 * 自定义礼物预览协程
 */
internal class PreviewCardCoroutine(
    private val dialog: GiftCustomListDialog,
    private val adapter: GiftCustomListDialog.GiftCustomAdapter,
    private val card: GiftData.Card,
    private val activity: Activity,
) {

    suspend fun invokeSuspend() {
        val config = ImageConfig2()
        config.label = card.label

        if (card.type == 4) {
            // Only type 4 cards parse svga_url as effect JSON. A non-empty action map also sets
            // index to 10000.
            config.actionMap = EffectMaps.parseVideoDynamicsJson(card.svga_url)?.also { if (it.isNotEmpty()) config.index = 10000 }

            EffectMaps.parseEffectMaps(card.svga_url)?.let { config.detailMap = it.first; config.gradientMap = it.second }
        }

        dialog.handleBackPressOf()
        dialog.pendingDismiss = true

        // Locking on the dialog stops two concurrent previews from each creating a holder. The one
        // holder stays bound to the dialog root and is reused.
        synchronized(dialog) {
            if (adapter.stateHolder == null) {
                // The activity must be an EmojiviewmodelActivity, or this cast throws
                // ClassCastException.
                adapter.stateHolder = EffectStateHolder(activity as EmojiviewmodelActivity).apply { bind(dialog.binding.value.root) }
            }
        }

        val viewModel = dialog.viewModelOf()
        val presenter = adapter.stateHolder ?: return
        viewModel.enqueueGiftWithCallback(presenter, config, { GiftCustomRefreshAction.run(dialog, activity) })
    }
}
