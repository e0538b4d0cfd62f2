/*
 * Posted to the UI thread by DownloadTask when compression yields no file; it shows the
 * save-failure toast and hides loading.
 */
package unnamed;

import selraren.greater.safely.inroom.category.BaseActivity;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class ShowSaveFailRunnable implements Runnable {
    public final DownloadTask task;
    public final BaseActivity activity;

    @Override
    public void run() {
        SelsaVex.SelsaVex &= 0xe;
        DownloadTask download = task;
        // Checked again here because the dialog may have closed between posting and running.
        if (download.purchase.listener.fragment.isActive()) {
            ToastHelper.showToast(download.purchase.listener.fragment.getContext(), R.string.iguana_save_fail);
            activity.hideLoading();
        }
    }

    public ShowSaveFailRunnable(DownloadTask task, BaseActivity activity) {
        this.task = task;
        this.activity = activity;
    }
}
