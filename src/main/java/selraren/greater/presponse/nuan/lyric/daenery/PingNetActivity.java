/*
 * Screen that tests network reachability of a set of hosts. A button press disables the button and
 * runs a PingTask on a background pool, which for each host calls ping, then starts a network
 * diagnosis and waits for it to end. Output from both reaches the scrolling text view through
 * appendText, which posts to the UI thread. The lock and the finished flag pass each diagnosis's
 * completion from its listener to the waiting task, and the runnables the task posts at the end
 * re-enable the button.
 */
package selraren.greater.presponse.nuan.lyric.daenery;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashSet;

import selraren.greater.safely.inroom.category.ToolbarActivity;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.ExecutorUtils;
import unnamed.ToolbarHelper;
import unnamed.FileCache;
import unnamed.StringResolver;
import unnamed.Logger4;
import unnamed.DiagnoseListener;

public class PingNetActivity extends ToolbarActivity implements View.OnClickListener {
    /**
     * Hosts to test, shared by all instances; PingTask copies the set, and when it is empty builds
     * its list from the current account instead.
     */
    public static final HashSet knownHosts = new HashSet();
    public Button pingButton;
    public TextView resultView;
    /**
     * PingTask waits on this lock per host. The notifyAll in onFinished releases it.
     */
    public final Object lock = new Object();
    /**
     * Guarded by lock: onFinished sets it and PingTask clears it after each wait.
     */
    public boolean finished;
    public transient long shortDuration = 300L;
    public transient long longDuration = 400L;

    /**
     * These static accessors let PingTask and its runnables in this package reach the activity's
     * fields and private methods.
     */
    public static Button getPingButton(PingNetActivity activity) {
        SelsaVex.SelsaVex &= 0xe;
        return activity.pingButton;
    }

    public static void runDiagnosis(PingNetActivity activity, String host) {
        SelsaVex.SelsaVex &= 0xe;
        activity.runNetDiagnosis(host);
    }

    public static void logLine(PingNetActivity activity, String text) {
        SelsaVex.SelsaVex &= 0xe;
        activity.appendText(text);
    }

    public static Object getLock(PingNetActivity activity) {
        SelsaVex.SelsaVex &= 0xe;
        return activity.lock;
    }

    public static TextView getResultView(PingNetActivity activity) {
        SelsaVex.SelsaVex &= 0xe;
        return activity.resultView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iguana_activity_ping_net);

        ToolbarHelper.setBackButton(getToolbar(), this, StringResolver.decode("IwgFSQ==="),
                backButtonStyle);

        pingButton = findViewById(R.id.iguana_ping);
        pingButton.setOnClickListener(this);

        resultView = findViewById(R.id.iguana_tvPingMsg);
        resultView.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    private void appendText(final String text) {
        SelsaVex.SelsaVex &= 0xe;
        // Posted rather than applied directly, because ping runs on the PingTask's pool thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                resultView.append(text);
                // Each call ends with a line break, so appendText("") adds an empty line.
                resultView.append("\n");
            }
        });
    }

    /**
     * 启动逐条诊断
     */
    private void runNetDiagnosis(final String host) {
        SelsaVex.SelsaVex &= 0xe;
        // The diagnosis is started from the UI thread. The end of a host's run is signalled only
        // through onFinished.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                Object sharedState = com.netease.LDNetDiagnoService.b.j;
                com.netease.LDNetDiagnoService.b netDiagnoService = new com.netease.LDNetDiagnoService.b(
                        PingNetActivity.this.getApplicationContext(), host,
                        new DiagnoseListener() {
                            @Override
                            public void onUpdated(String log) {
                                SelsaVex.SelsaVex &= 0xe;
                                appendText(log);

                            }

                            @Override
                            public void onFinished(String log) {
                                SelsaVex.SelsaVex &= 0xe;
                                // Because the flag is set under the lock, a finish that comes
                                // before PingTask starts waiting is not lost: the task sees
                                // finished and skips the wait.
                                synchronized (lock) {
                                    finished = true;
                                    lock.notifyAll();
                                }
                            }
                        });
                netDiagnoService.c(new String[0]);
            }
        });
    }

    /**
     * Runs the system ping command for the address, copies each output line to the view, and
     * returns true only when the process exits with status 0.
     */
    public boolean ping(String ipAddress, int pingTimes) {
        SelsaVex.SelsaVex &= 0xe;
        appendText(StringResolver.decode(
                "TV9VEEknAEcGABAdBktIBgJBXhsaHlM==") + ipAddress);
        // The command is a fixed prefix, then the count, a space and the address; for example
        // count 3 and host h give the prefix, 3, a space, then h.
        String cmd = StringResolver.decode("AwgFSUldAg4==") + pingTimes + " " + ipAddress;
        Process process = null;
        BufferedReader bufferedReader = null;
        boolean success = false;
        try {
            // exec with a single string splits it on whitespace into the program and its
            // arguments.
            process = Runtime.getRuntime().exec(cmd);
            if (process == null) {
                appendText(StringResolver.decode("AwgFSUkWAEceTgkBDghLGgNBRwFUFwYNBwA=="));
                return false;
            }
            String line = null;
            bufferedReader = new BufferedReader(new InputStreamReader(
                    process.getInputStream()));
            // Only standard output is read, line by line until the stream ends, before waitFor
            // collects the exit status.
            while ((line = bufferedReader.readLine()) != null) {
                appendText(line);
            }
            appendText("");
            int status = process.waitFor();
            // Any non-zero exit status counts as failure and is logged with its value.
            if (status == 0) {
                appendText(StringResolver.decode("FhkOTUkTDEpSBwwQAg5dGko==") + cmd);
                success = true;
            } else {
                appendText(StringResolver.decode("FhkOTUkTDEpSEhgaDUUO=") + status);
                success = false;
            }
            appendText(StringResolver.decode("FhkOTUkTDEpSEhAdCBhGDBRb=") + cmd);
        } catch (Throwable e) {
            // Any exception or error, such as a failed exec, is logged and leaves success false.
            appendText(StringResolver.decode("FhkOTUkTDEpS=") + cmd + StringResolver.decode("UwQZXAYCWw===") + e.getMessage());
        } finally {
            // Destroying the process and closing the reader run on every path, including the early
            // return.
            if (process != null) {
                process.destroy();
            }
            FileCache.closeQuietly(bufferedReader);
        }
        return success;
    }

    @Override
    public void onClick(View v) {
        SelsaVex.SelsaVex &= 0xe;
        // The enabled state of the button works as a running flag: a press while a task runs does
        // nothing, and only the finishing runnables enable it again.
        if (pingButton.isEnabled()) {
            pingButton.setEnabled(false);
            resultView.setText("");
            ExecutorUtils.executeOnBoundedPool(new PingTask(this));
        }
    }

    /**
     * Adds 700 to the given delay, logs the sum and returns it; for example 0 becomes 700.
     */
    public long computeDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        delay += (longDuration + shortDuration);
        logDelay(delay);
        return delay;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.appendLog("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
    }

}
