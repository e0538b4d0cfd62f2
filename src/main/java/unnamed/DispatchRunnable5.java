/*
 * Packs many small deferred actions into one Runnable type. The constructor stores two untyped
 * arguments and an opcode, and run switches on the opcode to cast the arguments and hand them to
 * the matching helper. The types each opcode expects are fixed only by its case, so pairing an
 * opcode with the wrong arguments gives a ClassCastException when the task runs, not when it is
 * built. The fields are final and run does not change them, so one instance can be posted and run
 * more than once.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;

import selraren.greater.presponse.AsasynctransactionoperationActivity;
import selraren.greater.presponse.documents.rotating.attenuation.registe.MediaUploadViewModel;
import selraren.greater.presponse.documents.rotating.attenuation.registe.PangroupbuttonActivity;
import selraren.greater.presponse.documents.rotating.finders.mapping.LivestickerlistsectionheaderLayout;
import selraren.greater.presponse.documents.rotating.finders.mapping.GiftSlotView;
import selraren.greater.presponse.pennyweight.scrollable.ContactsencryptdataView;
import selraren.greater.presponse.pennyweight.scrollable.entityvideo.MediaProxyView;
import selraren.greater.presponse.sorting.repetition.forestry.TocropviewdelegateActivity;

import org.json.JSONObject;

import retrofit2.Response;

public final class DispatchRunnable5 implements Runnable {
    /**
     * Selects the case in run; values 0 to 28 have their own case, and any other value falls to
     * the default.
     */
    public final int opcode;
    public final Object firstArg;
    public final Object secondArg;

    public DispatchRunnable5(Object firstArg, Object secondArg, int opcode) {
        this.opcode = opcode;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        int opcode = this.opcode;
        Object second = this.secondArg;
        Object first = this.firstArg;
        switch (opcode) {
            case 0:
                // Which argument is the receiver differs between cases (compare opcodes 10 and
                // 19), so read a case before building a task for it.
                LatchHolder.runAndCountDown((LatchHolder) first, (CountDownLatch) second);
                return;
            case 1:
                IntentHandler.handleIntent((IntentHandler) first, (Intent) second);
                return;
            case 2: {
                // Bridges the asynchronous token request into the completer: a successful task
                // passes on its result, and any unsuccessful one passes on its exception; run
                // returns before either happens.
                TaskCompleter completer = (TaskCompleter) second;
                ((FirebaseMessaging) first).getToken().addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        completer.trySetResult(task.getResult());
                    } else {
                        completer.trySetException(task.getException());
                    }
                });
                return;
            }
            case 3:
                TaskHandler.completeTask((TaskHandler) first, (TaskCompleter) second);
                return;
            case 4:
                ContextHandler.handleContext((ContextHandler) first, (Context) second);
                return;
            case 5:
                ((AppStartTrace) first).logExperienceTrace((PerfRecord.PerfListener) second);
                return;
            case 6:
                TaskSink.dispatchEvent((TaskSink) first, (MessageEvent) second);
                return;
            case 7:
                // firstArg is the parsed movie and secondArg the view, so callers must pass them in
                // that order.
                ((SVGAImageView) second).setVideoItem((SVGAVideoEntity) first);
                ((SVGAImageView) second).startAnimation();
                return;
            case 8:
                try {
                    // The first argument is a file path and the second the bytes to write; an
                    // IOException is only printed, so whoever posted the task never learns of the
                    // failure.
                    FileCache.writeBytes(new File((String) first), (byte[]) second);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return;
            case 9:
                AsasynctransactionoperationActivity.ImageTask.Callback.deliverBitmap((AsasynctransactionoperationActivity.ImageTask.Callback) first, (Bitmap) second);
                return;
            case 10:
                // Opcodes 10 and 11 share a receiver type but differ in payload: a JSON object
                // here, a menu item in the next case.
                RoomController.handleJson((RoomController) first, (JSONObject) second);
                return;
            case 11:
                RoomController.handleMenuItem((RoomController) first, (MenuItemData) second);
                return;
            case 12:
                Dialogs.applyList((List) first, (Dialogs) second);
                return;
            case 13:
                CallbackEntry.Notifier.deliver((String) first, (CallbackEntry) second);
                return;
            case 14:
                PangroupbuttonActivity.resetVideo((NavigationModel) first, (MediaUploadViewModel.GCVideoInfo) second);
                return;
            case 15:
                // Loads the icon URL taken from the first argument into the giftImage view of the
                // item binding passed second.
                ImageLoader.getInstance().load(((TimeSource2) first).iconUrl(), ((ItemGiveGiftBinding) second).giftImage);
                return;
            case 16:
                LivestickerlistsectionheaderLayout.removeUniqueOnUi((LivestickerlistsectionheaderLayout) first, (String) second);
                return;
            case 17:
                GiftSlotView.ComboController.step((GiftSlotView.ComboController) first, (GiftSlotView) second);
                return;
            case 18:
                RocketLuckDialog.showRocketSuccessBridge((Presenter2) first, (RocketLuckDialog) second);
                return;
            case 19:
                TextRenderer.bindGiftUser((GiftUser) first, (TextRenderer) second);
                return;
            case 20:
                TextRenderer.applySpannable((TextRenderer) first, (SpannableStringBuilder) second);
                return;
            case 21:
                HeartbeatShareDialog.saveArtwork((Bitmap) first, (Bitmap) second);
                return;
            case 22:
                ImageConfig2.applyConfig((StateHolder) first, (ImageConfig2) second);
                return;
            // Only queues the second argument on the executor, so that work runs later on the
            // pool's thread, not inside this run.
            case 23:
                ((ThreadPoolExecutor) first).execute((Runnable) second);
                return;
            case 24:
                ContactsencryptdataView.callPickedFiles((ContactsencryptdataView) first, (List) second);
                return;
            case 25:
                JsBridge.handleOtherData((String) first, (JsBridge) second);
                return;
            case 26:
                MediaProxyView.LoadCallback.resolveAndLoad((String) first, (MediaProxyView.LoadCallback) second);
                return;
            case 27:
                TocropviewdelegateActivity.handleResult((TocropviewdelegateActivity) first, (String) second);
                return;
            case 28:
                WordFilter.invokeResult((kotlin.jvm.functions.Function2) first, (kotlin.Pair) second);
                return;
            default:
                // Every opcode without a case, negative values included, ends here, so a mistyped
                // opcode shows up as a cast failure on these two types.
                DelayedCallback.showResponseError((Response) first, (ValueHolder) second);
                return;
        }
    }
}
