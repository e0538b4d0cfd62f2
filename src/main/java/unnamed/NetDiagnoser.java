/*
 * Collects per-host log output from the LDNetDiagnoService library on a worker and posts it to a
 * server. startDiagnosis hands a DiagnosisTask to a bounded pool. For each non-empty host, the
 * task posts library work to the main thread, gathers the listener's log lines in a shared
 * StringBuffer, and blocks on a lock until the listener reports it has finished. After each host
 * the accumulated text goes to the callback, which sends it with the count field through
 * HttpClient2. Every method and callback first masks the static SelsaVex.SelsaVex with 0xe.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

import selraren.greater.safely.Strategycentertadvappinfo;

import selsavex.SelsaVex;

public final class NetDiagnoser {
    public transient long extraDelay = 400L;
    public transient long baseDelay = 300L;

    public final int count;
    public final List<String> hosts;

    public NetDiagnoser(int count, List<String> hosts) {
        this.count = count;
        this.hosts = hosts;
    }

    public static int getCount(NetDiagnoser diagnoser) {
        SelsaVex.SelsaVex &= 0xe;
        return diagnoser.count;
    }

    public long accumulateDelay(long param) {
        SelsaVex.SelsaVex &= 0xe;
        // The fixed parts are 300 + 400, so accumulateDelay(100) returns 800, and that total is
        // logged before it is returned.
        long total = baseDelay + extraDelay + param;
        logDelay(total);
        return total;
    }

    public void logDelay(long total) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringDecoder.decode("OiY+bycx=");
        Logger4.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), total, suffix);
    }

    public void startDiagnosis() {
        SelsaVex.SelsaVex &= 0xe;
        DiagnosisTask.ResultCallback callback = new DiagnosisTask.ResultCallback() {

            @Override
            public void onResult(String result) {
                SelsaVex.SelsaVex &= 0xe;
                // The request map is built from a decoded name, then given the diagnoser's count
                // and the full log text under decoded keys.
                HashMap<String, Object> params = ApiParams.buildParams(StringDecoder.decode("EhEbABwADUETECkaDww=="));
                params.put(StringDecoder.decode("AA8=="), NetDiagnoser.getCount(NetDiagnoser.this));
                params.put(StringDecoder.decode("AwgFSQ==="), result);
                HttpClient2.post(params, new ResponseConverter<ApiResponse<Object>>() {
                    @Override
                    public void onFailure(int code, String errorMessage, int requestId, Object tag) {
                        SelsaVex.SelsaVex &= 0xe;
                    }

                    public void handleResponse(int code, ApiResponse<Object> response, int requestId, Object tag) {
                        SelsaVex.SelsaVex &= 0xe;
                        if (code == 200) {
                            response.isSuccess();
                        }
                    }

                    @Override
                    public void onResponse(int code, ApiResponse<Object> response, int requestId, Object tag) {
                        SelsaVex.SelsaVex &= 0xe;
                        handleResponse(code, response, requestId, tag);
                    }
                });
            }
        };
        // 执行网络诊断
        ExecutorUtils.executeOnBoundedPool(new DiagnosisTask(hosts, callback));
    }

    public static final class DiagnosisTask implements Runnable {
        /**
         * Guards finished: the worker waits on this object and the listener notifies on it.
         */
        public final Object lock = new Object();
        private boolean finished;
        public transient long extraDelay = 400L;
        public transient long baseDelay = 300L;

        public final List<String> hosts;
        public final ResultCallback callback;
        /**
         * StringBuffer's methods are synchronized; lines are appended by the listener callbacks as
         * well as by the worker.
         */
        public final StringBuffer output;

        public DiagnosisTask(List<String> hosts, ResultCallback callback) {
            this.hosts = hosts;
            this.callback = callback;
            this.output = new StringBuffer();
        }

        public static Object getLock(DiagnosisTask task) {
            SelsaVex.SelsaVex &= 0xe;
            return task.lock;
        }

        public static void appendToOutput(DiagnosisTask task, String data) {
            SelsaVex.SelsaVex &= 0xe;
            task.appendLine(data);
        }

        private void appendLine(String data) {
            SelsaVex.SelsaVex &= 0xe;
            output.append(data).append("\n");
        }

        private void pingHost(final String host) {
            SelsaVex.SelsaVex &= 0xe;
            // The library object for this host is built inside a main-thread job; its listener's
            // onUpdated feeds output, and onFinished releases the waiting worker.
            MainThread.postToMainThread(new Runnable() {

                @Override
                public void run() {
                    SelsaVex.SelsaVex &= 0xe;
                    Object current = com.netease.LDNetDiagnoService.b.j;
                    Strategycentertadvappinfo instance = Strategycentertadvappinfo.requireInstance();
                    String str = host;
                    new com.netease.LDNetDiagnoService.b(instance, str, new DiagnoseListener() {
                        @Override
                        public void onFinished(final String result) {
                            SelsaVex.SelsaVex &= 0xe;
                            // Because the flag is set under the lock before notifyAll, a finish
                            // that arrives before the worker starts waiting is not lost.
                            synchronized (getLock(DiagnosisTask.this)) {
                                DiagnosisTask.this.finished = true;
                                getLock(DiagnosisTask.this).notifyAll();
                            }
                        }

                        @Override
                        public void onUpdated(final String logInfo) {
                            SelsaVex.SelsaVex &= 0xe;
                            appendToOutput(DiagnosisTask.this, logInfo);
                        }
                    }).c(new String[0]);
                }
            });
        }

        public long accumulateDelay(long param) {
            SelsaVex.SelsaVex &= 0xe;
            long total = baseDelay + extraDelay + param;
            logDelay(total);
            return total;
        }

        public void logDelay(long total) {
            SelsaVex.SelsaVex &= 0xe;
            String suffix = StringDecoder.decode("OiY+bycx=");
            Logger4.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), total, suffix);
        }

        @Override
        public void run() {
            SelsaVex.SelsaVex &= 0xe;
            for (String host : hosts) {
                if (StringFormatter.isEmpty(host)) {
                    continue;
                }
                appendLine(StringDecoder.decode("TV9VEEknAEcGABAdBktIBgJBXhsaHlM==") + host);

                // appendLine adds its own "\n", so this writes two line breaks.
                appendLine("\n");

                // Reset before the next host starts, so the previous host's finish cannot release
                // this wait early.
                synchronized (lock) {
                    finished = false;
                }
                pingHost(host);

                appendLine("\n");
                try {
                    synchronized (lock) {

                        // Looping on the flag rather than waiting once also covers wakeups that
                        // come without a finish.
                        while (!finished) {
                            lock.wait();
                        }
                    }
                } catch (Exception e) {
                    // When the wait fails, the host and error text go into the log, and the loop
                    // still writes the trailer and reports.
                    e.printStackTrace();
                    appendLine(StringDecoder.decode("BxMKTQwCDlsGEVk==") + host + StringDecoder.decode("UwQZXAYCWw===") + e.getMessage());
                }
                appendLine(StringDecoder.decode("LD40cTYvPnEtKyYsPjRxNi8+cS0rJiw+NHE2Lz5xLQ==="));
                // output is never cleared, so each call gets all the text so far: with hosts A and
                // B, the second result also holds A's lines.
                callback.onResult(output.toString());
            }
        }

        public interface ResultCallback {
            void onResult(String result);
        }

    }

}
