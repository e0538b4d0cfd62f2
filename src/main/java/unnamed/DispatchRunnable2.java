/*
 * Runnable that bundles a target object with an integer index. When run, it forwards the object to
 * one of many fixed static or instance calls in AndroidX, Compose, the Facebook SDK and Material
 * components. One class can serve as the task for all of these callbacks, and the index chooses
 * the call. Each instance is immutable, so it can be posted to a handler or executor more than
 * once.
 */
package unnamed;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.material.ripple.RippleHostView;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.fragment.app.Fragment;

import com.facebook.GraphRequest;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.FlushReason;
import com.facebook.appevents.UserDataStore;
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests;
import com.facebook.appevents.codeless.CodelessMatcher;
import com.facebook.appevents.suggestedevents.ViewObserver;
import com.facebook.bolts.CancellationTokenSource;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;
import com.facebook.internal.FacebookWebFallbackDialog;
import com.facebook.internal.FetchedAppGateKeepersManager;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.FileLruCache;
import com.facebook.login.DeviceAuthDialog;
import com.facebook.login.widget.ToolTipPopup;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.io.File;
import java.util.ArrayList;

public final class DispatchRunnable2 implements Runnable {
  /**
   * Chooses the switch branch in run. It is fixed at construction.
   */
  public final int kind;

  /**
   * Argument for the chosen call. Each branch casts it to its own type, so kind and payload must
   * be made to match.
   */
  public final Object payload;

  /**
   * The arguments come in the order instance first, index second. This is the reverse of the field
   * order.
   */
  public DispatchRunnable2(Object instance, int methodIndex) {
    this.kind = methodIndex;
    this.payload = instance;
  }

  @Override
  public final void run() {
    // Both fields are copied into locals before the switch, so every branch reads the same pair.
    int kind = this.kind;
    Object payload = this.payload;
    // A payload of the wrong type for its kind fails with ClassCastException when run is called,
    // not at construction.
    switch (kind) {
      case 0:
        // Kind 0 passes the payload to the static ComponentActivity.e.a.
        ComponentActivity.e.a((ComponentActivity.e) payload);
        return;
      case 1:
        DeferredTask.runDeferred((DeferredTask) payload);
        return;
      // Kind 3 is the only branch that calls an instance method on the payload itself.
      case 3:
        ((Toolbar) payload).S();
        return;
      case 4:
        RippleHostView.a((RippleHostView) payload);
        return;
      case 5:
        AndroidComposeView.R((AndroidComposeView) payload);
        return;
      case 6:
        androidx.compose.ui.platform.f.o((androidx.compose.ui.platform.f) payload);
        return;
      case 7:
        ScheduledJob.runScheduled((ScheduledJob) payload);
        return;
      // Kinds 8 and 22 pass collections, a Fragment list and a File array, instead of a single
      // component.
      case 8:
        androidx.fragment.app.c.A((ArrayList<Fragment>) payload); // 调用 c.A((ArrayList<Fragment>) this.payload)
        return;
      case 9:
        Fragment.e2((Fragment) payload); // 调用 Fragment.e2((Fragment) this.payload)
        return;
      case 10:
        androidx.lifecycle.l.a((androidx.lifecycle.l) payload);
        return;
      case 11:
        // Kinds 11 to 13 pass plain data values, a flush reason, a Bundle and a request, and not
        // the object that owns the method.
        AppEventQueue.e((FlushReason) payload);
        return;
      case 12:
        UserDataStore.b((Bundle) payload);
        return;
      // Kinds 11 to 24 all go into Facebook SDK classes.
      case 13:
        AppEventsConversionsAPITransformerWebRequests
            .a((GraphRequest) payload);
        return;
      case 14:
        CodelessMatcher.a((CodelessMatcher) payload);
        return;
      case 15:
        ViewObserver.a((ViewObserver) payload);
        return;
      case 16:
        CancellationTokenSource.b((CancellationTokenSource) payload);
        return;
      case 17:
        // Kind 17 goes through the Task companion object, not a static method on Task.
        Task.Companion.e((TaskCompletionSource) payload);
        return;
      case 18:
        FacebookWebFallbackDialog.d((FacebookWebFallbackDialog) payload);
        return;
      case 19:
        FetchedAppGateKeepersManager.a((FetchedAppGateKeepersManager.Callback) payload);
        return;
      case 20:
        FetchedAppSettingsManager.b((FetchedAppSettingsManager.FetchedAppSettingsCallback) payload);
        return;
      case 21:
        FileLruCache.a((FileLruCache) payload);
        return;
      case 22:
        FileLruCache.b((File[]) payload);
        return;
      case 23:
        DeviceAuthDialog.l2((DeviceAuthDialog) payload);
        return;
      case 24:
        ToolTipPopup.b((ToolTipPopup) payload);
        return;
      case 25:
        DispatchWorker.callPublish((DispatchWorker) payload);
        return;
      case 27:
        ((SideSheetBehavior.c) null).a((SideSheetBehavior.c) payload);
        return;
      case 28:
        com.google.android.material.textfield.a.z((com.google.android.material.textfield.a) payload); // 调用 a.z((a) this.payload)
        return;
      // The default branch takes every index not listed above. This includes 2, 26, negative
      // values and anything above 28, and each of them is cast to the textfield c type.
      default:
        com.google.android.material.textfield.c.A((com.google.android.material.textfield.c) payload); // 调用 c.A((c) this.payload)
    }
  }
}
