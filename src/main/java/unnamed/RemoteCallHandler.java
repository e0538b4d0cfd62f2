/*
 * Sends a stored RemoteRequest through a client's remote service and then completes the caller's
 * task with a null result. invokeRemote takes untyped arguments and casts them, so a wrong
 * argument type fails with ClassCastException before anything is sent.
 */
package unnamed;

import android.os.RemoteException;

public final class RemoteCallHandler implements Transformer {
   public final RemoteRequest payload;

   public RemoteCallHandler(final RemoteRequest payload) {
      this.payload = payload;
   }

   public final void invokeRemote(Object clientObject, Object completerObject) throws RemoteException {
      ServiceClient client = (RemoteServiceClient) clientObject;
      TaskCompleter completer = (TaskCompleter) completerObject;
      FutureCallbacks<ApiParams2> callbacks = DefaultAnalyticsClient.CLIENT_KEY;
      ((RemoteService) client.getService()).send(this.payload);
      // Reached only when send returns normally; a RemoteException from send propagates and the
      // completer is left unset.
      completer.setResult(null);
   }
}
