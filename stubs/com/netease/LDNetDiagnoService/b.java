// Stand-in for the network diagnosis service of LDNetDiagnoService (com.netease), which Maven
// Central does not serve. b(context, host, listener) sets up a diagnosis of one host; c(...)
// starts it on a worker thread: it resolves the host's addresses and tries a connection to each,
// handing each line to the listener as it goes and the whole log when done.
package com.netease.LDNetDiagnoService;

import android.content.Context;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import unnamed.DiagnoseListener;

public class b {
    /** Shared state of the running diagnoses; callers only read it. */
    public static final Object j = new Object();

    private static final int PORT = 80;
    private static final int TIMEOUT_MS = 3000;

    private final Context context;
    private final String host;
    private final DiagnoseListener listener;
    private final StringBuilder log = new StringBuilder();

    public b(Context context, String host, DiagnoseListener listener) {
        this.context = context;
        this.host = host;
        this.listener = listener;
    }

    public void c(String... args) {
        new Thread(this::run, "LDNetDiagnose").start();
    }

    private void run() {
        line("host: " + host);
        try {
            InetAddress[] addresses = InetAddress.getAllByName(host);
            for (InetAddress address : addresses) {
                line("address: " + address.getHostAddress());
                long start = System.currentTimeMillis();
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress(address, PORT), TIMEOUT_MS);
                    line("connect " + address.getHostAddress() + ":" + PORT + " "
                            + (System.currentTimeMillis() - start) + "ms");
                } catch (Exception e) {
                    line("connect " + address.getHostAddress() + ":" + PORT + " failed: " + e.getMessage());
                }
            }
        } catch (Exception e) {
            line("resolve failed: " + e.getMessage());
        }
        if (listener != null) {
            listener.onFinished(log.toString());
        }
    }

    private void line(String text) {
        log.append(text).append('\n');
        if (listener != null) {
            listener.onUpdated(text);
        }
    }
}
