/*
 * Runnable that applies a cw5 request to an mt5 host through mt5.e, then passes the request's g
 * field to host.m, in that order.
 */
package unnamed;

public final class DeferredUpdateTask implements Runnable {
   public final mt5 host;
   public final cw5 request;

   public DeferredUpdateTask(mt5 host, cw5 request) {
      this.host = host;
      this.request = request;
   }

   @Override
   public final void run() {
      mt5 host = this.host;
      cw5 request = this.request;
      mt5.e(host, request);
      host.m(request.g);
   }
}
