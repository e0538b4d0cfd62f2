/*
 * A single Runnable type that carries many two-argument deferred calls. The constructor captures a
 * target, an argument and an action code. run switches on the code, casts both objects, and passes
 * them to the matching static helper. Codes 0 to 4 and 6 to 28 each have their own helper, across
 * AndroidX, the Facebook SDK, datatransport and local registries. Any other code, 5 included,
 * reaches the default and hands a Callable and a ResultHolder.Completer to
 * CallableRunner.callAndComplete.
 */
package unnamed;

import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.ComponentActivity;
import androidx.activity.ComponentActivity$i;
import androidx.activity.OnBackPressedDispatcher;
import androidx.profileinstaller.ProfileInstallerInitializer;

import com.facebook.AccessToken;
import com.facebook.AccessTokenManager;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.ProgressOutputStream;
import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.appevents.SessionEventsState;
import com.facebook.appevents.aam.MetadataViewObserver;
import com.facebook.appevents.codeless.CodelessLoggingEventListener;
import com.facebook.appevents.codeless.ViewIndexer;
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper;
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.login.widget.LoginButton;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.util.ArrayList;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;

public final class TaskDispatchRunnable implements Runnable {
    /**
     * Second value handed to the chosen helper; its expected type depends on action.
     */
    public final Object arg;
    /**
     * Selects the case in run; it is final, so one instance always performs the same call.
     */
    public final int action;
    /**
     * First value handed to the chosen helper; it is kept as Object because each action casts it
     * to a different type.
     */
    public final Object target;

    /**
     * Parameter order is target, arg, action. The pair must match the types that the chosen case
     * casts to, or run throws ClassCastException.
     */
    public TaskDispatchRunnable(Object target, Object arg, int action) {
        this.action = action;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // Casts happen only when run executes, so a mismatched pair fails on whichever thread runs
        // this task, not at construction.
        switch (this.action) {
            // Codes 0 to 4 cover AndroidX activity, motion-layout and fragment helpers plus local
            // keyboard and font helpers.
            case 0:
                ComponentActivity$i.a((ComponentActivity) this.target, (OnBackPressedDispatcher) this.arg);
                break;
            case 1:
                KeyboardController.requestInput((InputMethodManager) this.target, (KeyboardController) this.arg);
                break;
            case 2:
                androidx.constraintlayout.motion.widget.c.a((androidx.constraintlayout.motion.widget.c) this.target, (View[]) this.arg);
                break;
            case 3:
                FontLoader.FontCallback.deliverTypeface((FontLoader.FontCallback) this.target, (Typeface) this.arg);
                break;
            case 4:
                androidx.fragment.app.c.w((androidx.fragment.app.c.c_2) this.target, (androidx.fragment.app.s.c) this.arg);
                break;
            // Code 6 expects a String target and a TagHandler arg; there is no case 5, so code 5
            // falls to the default.
            case 6:
                TagDispatcher.dispatch((String) this.target, (TagHandler) this.arg);
                break;
            // The order of the pair is not uniform. In codes 7, 8, 17, 19, 22, 24 and 28 the
            // target has the called class's type. In codes 11, 14, 15, 18 and 23 the arg does.
            case 7:
                ProfileInstallerInitializer.c((ProfileInstallerInitializer) this.target, (Context) this.arg);
                break;
            case 8:
                AccessTokenManager.a((AccessTokenManager) this.target, (AccessToken.AccessTokenRefreshCallback) this.arg);
                break;
            // Here the target is a Context and the arg a String, the reverse of code 16's String
            // and Bundle.
            case 9:
                FacebookSdk.f((Context) this.target, (String) this.arg);
                break;
            case 10:
                GraphRequest.Companion.b((ArrayList) this.target, (GraphRequestBatch) this.arg);
                break;
            case 11:
                ProgressOutputStream.b((GraphRequestBatch.Callback) this.target, (ProgressOutputStream) this.arg);
                break;
            case 12:
                AppEventQueue.f((AccessTokenAppIdPair) this.target, (SessionEventsState) this.arg);
                break;
            case 13:
                AppEventQueue.c((AccessTokenAppIdPair) this.target, (AppEvent) this.arg);
                break;
            case 14:
                AppEventsLoggerImpl.Companion.b((Context) this.target, (AppEventsLoggerImpl) this.arg);
                break;
            case 15:
                MetadataViewObserver.a((View) this.target, (MetadataViewObserver) this.arg);
                break;
            case 16:
                CodelessLoggingEventListener.a((String) this.target, (Bundle) this.arg);
                break;
            case 17:
                ViewIndexer.b((ViewIndexer) this.target, (TimerTask) this.arg);
                break;
            case 18:
                ViewIndexer.a((String) this.target, (ViewIndexer) this.arg);
                break;
            case 19:
                InAppPurchaseBillingClientWrapper.a((InAppPurchaseBillingClientWrapper) this.target, (Runnable) this.arg);
                break;
            case 20:
                OnDeviceProcessingManager.b((String) this.target, (AppEvent) this.arg);
                break;
            case 21:
                Task.Companion.a((ScheduledFuture) this.target, (TaskCompletionSource) this.arg);
                break;
            case 22:
                LoginButton.d((LoginButton) this.target, (FetchedAppSettings) this.arg);
                break;
            case 23:
                LoginButton.b((String) this.target, (LoginButton) this.arg);
                break;
            case 24:
                JobInfoSchedulerService.a((JobInfoSchedulerService) this.target, (JobParameters) this.arg);
                break;
            // Codes 25 and 26 pass a Provider2 into ComponentRegistry, either for a single
            // LazyValue or for a LazyValueSet.
            case 25:
                ComponentRegistry.initLazyValue((LazyValue) this.target, (Provider2) this.arg);
                break;
            case 26:
                ComponentRegistry.addToLazySet((LazyValueSet) this.target, (Provider2) this.arg);
                break;
            case 27:
                EventBus.dispatchEntry((Map.Entry) this.target, (EventSubscriber) this.arg);
                break;
            case 28:
                TaskQueue.runTask((TaskQueue) this.target, (Runnable) this.arg);
                break;
            // Reached by any code without its own case, including 5 and negative values; an object
            // of the wrong type then fails the Callable or Completer cast.
            default:
                CallableRunner.callAndComplete((Callable) this.target, (ResultHolder.Completer) this.arg);
                break;
        }
    }
}
