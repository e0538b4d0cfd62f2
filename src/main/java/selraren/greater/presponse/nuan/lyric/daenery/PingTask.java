/*
 * Background job started by PingNetActivity that pings and diagnoses each host in turn, then posts
 * a completion runnable to the UI thread. Hosts come from the activity's known set or, when that
 * is empty, from the current account. After starting each diagnosis, the task blocks on the
 * activity's lock until the listener reports that it finished, so hosts never overlap.
 */
package selraren.greater.presponse.nuan.lyric.daenery;

import android.net.Uri;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import selsavex.SelsaVex;

import unnamed.StringFormatter;
import unnamed.AppConfig;
import unnamed.Account2;
import unnamed.StringResolver;
import unnamed.AccountManager2;

final class PingTask implements Runnable {
    final PingNetActivity activity;

    PingTask(PingNetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SelsaVex.SelsaVex &= 0xe;
        // Works on a copy, so the loop is not affected by changes to the shared static set.
        Set hosts = new HashSet(PingNetActivity.knownHosts);
        if (hosts.isEmpty()) {
            Account2 account = AccountManager2.currentAccount;
            // The server host comes from the account's server URL, or from the configured
            // environment URL when there is no account or its URL is empty.
            String host = Uri.parse((account == null || StringFormatter.isEmpty(account.serverUrl)) ? AppConfig.envUrl : account.serverUrl).getHost();
            if (!StringFormatter.isEmpty(host)) {
                hosts.add(host);
            }
            String mediaHost = null;
            String socketHost = mediaHost;
            Account2 account2 = AccountManager2.currentAccount;
            if (account2 == null) {
                mediaHost = null;
            } else {
                mediaHost = account2.mediaHost;
            }
            // The media and socket hosts are added only when an account exists and the value is
            // non-empty. The set drops duplicates, so a host named twice is tested once.
            if (!StringFormatter.isEmpty(mediaHost)) {
                hosts.add(mediaHost);
            }
            account2 = AccountManager2.currentAccount;
            if (account2 != null) {
                socketHost = account2.socketHost;
            }
            if (!StringFormatter.isEmpty(socketHost)) {
                hosts.add(socketHost);
            }
        }
        // With nothing to test, the task reports that on the UI thread and ends, which also
        // re-enables the button.
        if (hosts.isEmpty()) {
            this.activity.runOnUiThread(new NoHostFinishedRunnable(this));
            return;
        }
        Iterator iterator = hosts.iterator();
        while (true) {
            String host;
            do {
                if (!iterator.hasNext()) {
                    this.activity.runOnUiThread(new PingFinishedRunnable(this));
                    return;
                }
                host = (String) iterator.next();
            } while (StringFormatter.isEmpty(host));
            // Uses a ping count of 3; ping returns before the diagnosis starts.
            this.activity.ping(host, 3);
            PingNetActivity.runDiagnosis(this.activity, host);
            PingNetActivity.logLine(this.activity, "\n");
            // Blocks until onFinished has set finished, which it may have done before this wait. An
            // interrupt is logged and the loop moves on to the next host.
            try {
                synchronized (PingNetActivity.getLock(this.activity)) {
                    while (!this.activity.finished) {
                        PingNetActivity.getLock(this.activity).wait();
                    }
                    // Cleared under the lock, so the next host waits for its own onFinished.
                    this.activity.finished = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                PingNetActivity.logLine(this.activity, StringResolver.decode("BxMKTQwCDlsGEVk==") + host + StringResolver.decode("UwQZXAYCWw===") + e.getMessage());
            }
            // A separator line closes each host's output, including after an interrupted wait.
            PingNetActivity.logLine(this.activity, StringResolver.decode("LD40cTYvPnEtKyYsPjRxNi8+cS0rJiw+NHE2Lz5xLQ==="));
        }
    }
}
