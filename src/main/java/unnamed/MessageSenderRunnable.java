/*
 * Drains a connection's queue of pending requests and sends each one to the remote side as an
 * Android Message. It loops until the connection's state is no longer 2 or the queue is empty.
 * Each request is moved into the pending map by its id and given a 30-second timeout task while
 * the connection's lock is held; the message is then built and sent outside the lock. A
 * RemoteException fails the connection with code 2 and the exception's message.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import java.util.concurrent.TimeUnit;

public final class MessageSenderRunnable implements Runnable {
    public final ResultListener client;

    public MessageSenderRunnable(ResultListener resultListener) {
        this.client = resultListener;
    }

    @Override
    public final void run() {
        ResultListener connection = this.client;
        while (true) {
            PendingRequest request;
            synchronized (connection) {
                // The state is checked again on every pass, so a change seen under the lock ends
                // the loop before the next send.
                if (connection.state != 2) {
                    return;
                }
                // onQueueEmpty runs while the lock is still held, just before the runnable
                // returns.
                if (connection.queue.isEmpty()) {
                    connection.onQueueEmpty();
                    return;
                }
                request = (PendingRequest) connection.queue.poll();
                // The request is registered under its requestId before it is sent, so a reply or
                // the timeout can find it.
                connection.pending.put(request.requestId, request);
                MessengerIpcClient.getExecutor(connection.ipcClient)
                        .schedule(new TimeoutTask(connection, request), 30L, TimeUnit.SECONDS);
            }
            if (Log.isLoggable("MessengerIpcClient", 3)) {
                String text = String.valueOf(request);
                // The capacity adds 8 for the "Sending " prefix.
                StringBuilder stringBuilder = new StringBuilder(text.length() +
                        8);
                stringBuilder.append("Sending ");
                stringBuilder.append(text);
                Log.d("MessengerIpcClient", stringBuilder.toString());
            }
            Context context = MessengerIpcClient.getContext(connection.ipcClient);
            Messenger messenger = connection.messenger;
            Message message = Message.obtain();
            message.what = request.what;
            // arg1 carries the request id and replyTo the connection's own messenger, so the
            // response can be matched to this request.
            message.arg1 = request.requestId;
            message.replyTo = messenger;
            Bundle bundle = new Bundle();
            // The bundle carries the one-way flag, the caller's package name and the request
            // payload under "data".
            bundle.putBoolean("oneWay", request.isOneWay());
            bundle.putString("pkg", context.getPackageName());
            bundle.putBundle("data", request.data);
            message.setData(bundle);
            try {
                connection.sender.send(message);
            } catch (RemoteException e) {
                connection.fail(2, e.getMessage());
            }
        }
    }
}
