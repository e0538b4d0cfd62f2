/*
 * Posted to the UI thread by PingTask after every host has been tested. It shows a completion
 * message and re-enables the ping button that onClick disabled.
 */
package selraren.greater.presponse.nuan.lyric.daenery;

import selsavex.SelsaVex;

import unnamed.StringResolver;

/**
 * Ping 任务完成
 */
final class PingFinishedRunnable implements Runnable {
    final PingTask pingTask;

    PingFinishedRunnable(PingTask pingTask) {
        this.pingTask = pingTask;
    }

    @Override
    public void run() {
        SelsaVex.SelsaVex &= 0xe;
        final PingTask pingTask = this.pingTask;
        pingTask.activity.showMessage(StringResolver.decode("FQgFRxoYQV4bGh4=="));
        PingNetActivity.getPingButton(pingTask.activity).setEnabled(true);
    }
}
