/*
 * Posted to the UI thread by PingTask when it finds no host to test. It shows a message and
 * re-enables the ping button that onClick disabled.
 */
package selraren.greater.presponse.nuan.lyric.daenery;

import selsavex.SelsaVex;

import unnamed.StringResolver;

/**
 * 没有主机测试任务完成
 */
final class NoHostFinishedRunnable implements Runnable {
    final PingTask pingTask;

    NoHostFinishedRunnable(PingTask pingTask) {
        this.pingTask = pingTask;
    }

    @Override
    public void run() {
        SelsaVex.SelsaVex &= 0xe;
        final PingTask pingTask = this.pingTask;
        pingTask.activity.showMessage(StringResolver.decode("HQ5LRgYDFV0=="));
        PingNetActivity.getPingButton(pingTask.activity).setEnabled(true);
    }
}
