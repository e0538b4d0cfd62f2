/*
 * Activity-result callback shared by five Facebook gaming dialogs. Its kind picks the dialog
 * class, and onActivityResult forwards the stored dialog and result processor, with the request
 * code and intent, to that class's static method a, returning that method's boolean.
 */
package unnamed;

import android.content.Intent;

import com.facebook.gamingservices.ContextChooseDialog;
import com.facebook.gamingservices.ContextChooseDialog$registerCallbackImpl$resultProcessor$1;
import com.facebook.gamingservices.ContextCreateDialog;
import com.facebook.gamingservices.ContextSwitchDialog;
import com.facebook.gamingservices.TournamentJoinDialog;
import com.facebook.gamingservices.TournamentShareDialog;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.internal.ResultProcessor;

public final class DialogResultCallback implements CallbackManagerImpl.Callback {

    @Override
    public final boolean onActivityResult(int requestCode, Intent intent) {
        // Kinds 0 to 3 map to the choose, create, switch and tournament-join dialogs; every other
        // value, including negatives, falls to TournamentShareDialog. The stored dialog must be an
        // instance of the class its kind selects, and kind 0 also needs the ContextChooseDialog
        // result processor type, or the cast throws ClassCastException.
        switch(kind) {
        case 0:
            return ContextChooseDialog.a((ContextChooseDialog)dialog, (ContextChooseDialog$registerCallbackImpl$resultProcessor$1)processor, requestCode, intent);

        case 1:
            return ContextCreateDialog.a((ContextCreateDialog)dialog, processor, requestCode, intent);

        case 2:
            return ContextSwitchDialog.a((ContextSwitchDialog)dialog, processor, requestCode, intent);

        case 3:
            return TournamentJoinDialog.a((TournamentJoinDialog)dialog, processor, requestCode, intent);

        default:
            return TournamentShareDialog.a((TournamentShareDialog)dialog, processor, requestCode, intent);
        }
    }

    public final int kind;
    public final FacebookDialogBase dialog;
    public final ResultProcessor processor;

    public DialogResultCallback(FacebookDialogBase facebookdialogbase, ResultProcessor resultprocessor, int kind) {
        this.kind = kind;
        dialog = facebookdialogbase;
        processor = resultprocessor;
    }
}
