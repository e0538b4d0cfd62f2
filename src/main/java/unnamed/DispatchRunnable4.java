/*
 * Defers one callback until run() executes on whatever executor or handler receives this Runnable.
 * dataType picks one of nine static handler methods, and each is called with the target object,
 * the int index and the payload. The three constructors differ only in argument order, and the one
 * taking a crop activity and a File fixes dataType to 4. All four fields are final, so the choice
 * and the arguments are frozen at construction.
 */
package unnamed;

import android.content.IntentSender;

import androidx.activity.ComponentActivity$f;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import selraren.greater.presponse.sorting.repetition.forestry.TocropviewdelegateActivity;
import selraren.greater.safely.inroom.recyler.FxzoomblurparamsActivity.CpChatCallbacks;

public final class DispatchRunnable4 implements Runnable {

    public DispatchRunnable4(Object target, List payload, int index, int dataType) {
        this.dataType = dataType;
        this.target = target;
        this.payload = payload;
        this.index = index;
    }

    public final int dataType;
    public final Object target;
    /**
     * Declared as Object so that the List and File payloads of the different constructors share
     * one field.
     */
    public final Object payload;
    public final int index;

    public DispatchRunnable4(int index, TocropviewdelegateActivity activity, File file) {
        dataType = 4;
        this.index = index;
        this.target = activity;
        this.payload = file;
    }

    public DispatchRunnable4(int index, Object target, int dataType, Object payload) {
        this.dataType = dataType;
        this.target = target;
        this.index = index;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int type = dataType;
        int position = index;
        Object data = payload;
        Object obj = target;
        // The casts assume dataType matches the target and payload types; a mismatch throws
        // ClassCastException only when run() executes, not at construction. Example: new
        // DispatchRunnable4(2, activity, file) ends in handleCroppedFile(2, activity, file).
        switch (type) {
            case 0:
                ComponentActivity$f.r((ComponentActivity$f) obj, position, (ResultContract.SyncResult) data);
                return;
            case 1:
                ComponentActivity$f.q((ComponentActivity$f) obj, position, (IntentSender.SendIntentException) data);
                return;
            case 2:
                androidx.profileinstaller.b.a((androidx.profileinstaller.b) obj, position, data);
                return;
            case 3:
                androidx.profileinstaller.c.a((androidx.profileinstaller.c.c_2) obj, position, data);
                return;
            case 4:
                TocropviewdelegateActivity.handleCroppedFile(position, (TocropviewdelegateActivity) obj, (File) data);
                return;
            case 5:
                ListResultHandler.onListResult((ListResultHandler) obj, (ArrayList) data, position);
                return;
            case 6:
                selraren.greater.safely.inroom.recyler.PrivateChatController.PrivateChatListener.forwardList(
                        (selraren.greater.safely.inroom.recyler.PrivateChatController.PrivateChatListener) obj, (List) data, position);
                return;
            case 7:
                selraren.greater.safely.inroom.recyler.ChatMessageManager.callSendMessageById(
                        (selraren.greater.safely.inroom.recyler.ChatMessageManager) obj, position, (String) data);
                return;
            // Type 8 and every value outside 0 to 7 land here, so an unexpected dataType goes to
            // CpChatCallbacks rather than being ignored.
            default:
                CpChatCallbacks.forwardShowList((CpChatCallbacks) obj, (List) data, position);
                return;
        }
    }
}
