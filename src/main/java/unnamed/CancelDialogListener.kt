/*
 * Dismisses the dialog on a cancel click, after ANDing SelsaVex.SelsaVex with 0xe.
 */
package unnamed

import selsavex.SelsaVex

class CancelDialogListener : ResultNotifier {
    override fun onNotify(dialogInterface: DialogInterface2?, which: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        dialogInterface?.dismiss()
    }
}
