/*
 * Sets up Firebase Performance at construction. It registers the app context with b40 and dd, and
 * starts the app start trace on the given executor only when flagsResource is non-null. It then
 * subscribes to provider session changes, forwarding each one to SessionManager as a new perf
 * session, and finally starts gauge collection.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.session.SessionManager;

import java.util.concurrent.Executor;

public final class PerformanceInitializer {
   public PerformanceInitializer(su0 supplier, jw0 provider, f04 flagsResource, Executor executor) {
      Context context = supplier.j();
      b40 appManager = b40.g();
      appManager.O(context);
      dd configResolver = dd.b();
      configResolver.h(context);
      configResolver.i(new pv0());
      if (flagsResource != null) {
         AppStartTrace trace = AppStartTrace.j();
         trace.u(context);
         executor.execute(new AppStartTrace.c(trace));
      }

      provider.c(new tr3() {
         @Override
         public boolean a() {
            return false;
         }

         @Override
         public void b(tr3.b sessionInfo) {
            tv2 session = tv2.c(sessionInfo.a());
            SessionManager.getInstance().updatePerfSession(session);
         }

         @Override
         public tr3.a c() {
            return tr3.a.PERFORMANCE;
         }
      });
      SessionManager.getInstance().initializeGaugeCollection();
   }
}
