/*
 * Handler that answers message 1 by checking Google Play services availability for the app
 * context. When the error is one the user can resolve, it posts the error notification. Any other
 * message code is only logged as a warning.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.GoogleApiAvailability;

@SuppressLint("HandlerLeak")
public final class GoogleApiAvailabilityHandler extends Handler2 {
  public final GoogleApiAvailability availability;
  public final Context appContext;

  public GoogleApiAvailabilityHandler(GoogleApiAvailability availability,
      Context context) {
    // Uses the calling thread's Looper when it has one, otherwise the main Looper. This lets
    // construction work on threads without a Looper.
    super(Looper.myLooper() == null ? Looper.getMainLooper()
        : Looper.myLooper());
    this.availability = availability;
    // Keeps the application context, not the context passed in, for the availability checks.
    this.appContext = context.getApplicationContext();
  }

  @Override
  public final void handleMessage( Message message) {
    switch (message.what) {
      case 1:
        int code = this.availability.isGooglePlayServicesAvailable(this.appContext);
        // Errors that the user cannot resolve are dropped without a notification.
        if (availability.isUserResolvableError(code)) {
          availability.showErrorNotification(appContext, code);
        }
        return;
      default:
        // An unknown what value is logged and ignored. Nothing is thrown.
        Log.w("GoogleApiAvailability",
            new StringBuilder(50).append(
                "Don't know how to handle this message: ").append(
                message.what).toString());
        return;
    }
  }
}
