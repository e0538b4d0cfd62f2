/*
 * Dismisses the dialog when remove-admin is cancelled, after masking SelsaVex.SelsaVex.
 */
package unnamed

import selsavex.SelsaVex

class RemoveAdminCancelListener : ResultNotifier {
    override fun onNotify(dialogInterface: DialogInterface2?, which: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        dialogInterface?.dismiss()
    }
}
