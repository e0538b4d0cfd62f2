/*
 * Receives the outcome of a photo preload that the viewer activity starts with this object. A
 * delivered bitmap goes to saveBitmap, which dismisses the progress dialog and queues a
 * SaveBitmapTask on a cached executor. onStart dismisses the dialog, shows the download button
 * again if the pager still shows this photo, and shows the download-failure toast. The stored
 * activity, book id and position let the later tasks rebuild the file name and check which page is
 * visible.
 */
package selraren.greater.safely.inroom.category;

import android.graphics.Bitmap;
import android.view.View;

import selraren.greater.safely.Strategycentertadvappinfo;

import sak.ipa.rty.R;

import unnamed.ExecutorUtils;
import unnamed.NoOpListener;
import unnamed.ToastHelper;
import unnamed.DialogHelper;
import unnamed.ResourceUtils;

public final class DownloadCallback extends NoOpListener {
    public final HomecleanhistorymodelActivity activity;
    public final int bookId;
    public final int position;
    public DownloadCallback(HomecleanhistorymodelActivity activity, int id, int position) {
        this.activity = activity;
        this.bookId = id;
        this.position = position;
    }

    @Override
    public void onItem(Object item) {
        saveBitmap((Bitmap) item);
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onStart() {
        DialogHelper.dismissDialog();
        if (activity.viewPager.getCurrentItem() == position){
            activity.downloadView.setVisibility(Strategycentertadvappinfo.isDownloadDisabled() ? View.GONE : View.VISIBLE);
        }
        ToastHelper.show(activity, ResourceUtils.getString(R.string.iguana_moment_pic_download_fail));
    }

    public void saveBitmap(Bitmap bitmap) {
        DialogHelper.dismissDialog();
        ExecutorUtils.executeOnCachedExecutor(new SaveBitmapTask(this, bitmap));
    }
}
