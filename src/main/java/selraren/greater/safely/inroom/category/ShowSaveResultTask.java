/*
 * Runs on the UI thread after a save attempt. If the pager still shows the page the photo came
 * from, success makes the download button invisible and failure makes it visible again, or gone in
 * either case when downloads are disabled, each with a matching toast. The progress dialog is
 * dismissed in both cases, even when the user has moved to another page.
 */
package selraren.greater.safely.inroom.category;

import android.view.View;

import selraren.greater.safely.Strategycentertadvappinfo;

import sak.ipa.rty.R;

import unnamed.DialogHelper;
import unnamed.ResourceUtils;
import unnamed.ToastHelper;

public final class ShowSaveResultTask implements Runnable {
    public final SaveBitmapTask saveTask;
    public final boolean saved;
    public ShowSaveResultTask(SaveBitmapTask task, boolean saved) {
        saveTask = task;
        this.saved = saved;
    }

    @Override
    public void run() {
        if (saveTask.callback.activity.viewPager.getCurrentItem() == saveTask.callback.position) {
            if (saved) {
                saveTask.callback.activity.downloadView.setVisibility(Strategycentertadvappinfo.isDownloadDisabled() ? View.GONE : View.INVISIBLE);
                ToastHelper.show(saveTask.callback.activity, ResourceUtils.getString(R.string.iguana_moment_pic_download_success));
            } else {
                saveTask.callback.activity.downloadView.setVisibility(Strategycentertadvappinfo.isDownloadDisabled() ? View.GONE : View.VISIBLE);
                ToastHelper.show(saveTask.callback.activity, ResourceUtils.getString(R.string.iguana_moment_pic_download_fail));
            }
        }
        DialogHelper.dismissDialog();
    }
}
