/*
 * Composes a titled page whose title is the medal string resource and whose content comes from
 * MedalEditScreenHolder. It follows the restart-group protocol: it skips its body when nothing
 * changed, and it registers itself so it can rerun on recomposition.
 */
package unnamed

import sak.ipa.rty.R
import selsavex.SelsaVex

fun Xvideoplayerconfiguration(composer: Composer, changed: Int) {
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    val restartComposer = composer.startRestartGroup(409443647)
    // A changed value of 0 means no input changed, so when the composer allows skipping, the
    // earlier output is kept.
    if (changed == 0 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        if (ComposeTrace.isTraceInProgress()) {
            ComposeTrace.traceEventStart(409443647, changed, -1, "selraren.greater.presponse.overwrite.dynmc.Xvideoplayerconfiguration (Xvideoplayerconfiguration.kt:42)")
        }
        TitledPage.show(StringResources.stringResource(R.string.iguana_member_medal, restartComposer, 0), null, false, 0, null, MedalEditScreenHolder.getContentLambda(), restartComposer, 196608, 30)
        if (ComposeTrace.isTraceInProgress()) {
            ComposeTrace.traceEventEnd()
        }
    }
    val y = restartComposer.endRestartGroup()
    if (y != null) {
        // Only a group that can restart returns a scope, and only then is the rerun lambda
        // registered.
        y.updateScope { nextComposer: Composer, _: Int ->
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // ORing in 1 makes changed nonzero, so the rerun never takes the skip branch above.
            Xvideoplayerconfiguration(nextComposer, UpdateChangedFlagsKt.updateChangedFlags(changed or 1))
        }
    }
}
