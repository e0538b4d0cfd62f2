/*
 * Runs off the main thread after a successful charge. For items with no positive duration and a
 * non-empty label, it first compresses the label source into a cache file. It then sends a
 * tracking event and uploads a request built from the dialog's position and source, the chosen
 * count, the file and the duration. If compression yields no file, it posts the save-failure toast
 * to the UI thread and returns before uploading.
 */
package unnamed;

import java.io.File;

import selraren.greater.safely.backdrop.benchmark.ImagePicker;
import selraren.greater.safely.inroom.category.BaseActivity;

import selsavex.SelsaVex;

public final class DownloadTask implements Runnable {
    public final PurchaseCallback purchase;

    @Override
    public void run() {
        SelsaVex.SelsaVex &= 0xe;
        File file = null;
        int duration = purchase.listener.themeInfo.getDurationSeconds();
        if (duration <= 0) {
            String animSrc = purchase.listener.themeInfo.getLabel();
            if (!StringFormatter.isEmpty(animSrc)) {
                file = ImagePicker.compressToCache(animSrc);
                if (file == null) {
                    BaseActivity activity = (BaseActivity) purchase.listener.fragment.getActivity();
                    if (purchase.listener.fragment.isActive()) {
                        activity.runOnUiThread(new ShowSaveFailRunnable(this, activity));
                    }
                    return;
                }
            }
        }
        EventParams.TrackBuilder b = new EventParams.TrackBuilder(StringResolver.decode("EhEbcR0YBEMXKwkGEwhGCAME="));
        b.addParam(StringResolver.decode("BwkOQwwvFVcCEQ==="), String.valueOf(1)).build().send();
        
        // The file is also passed as userData so DownloadCallback can delete it; it is null for
        // items with a positive duration or an empty label.
        HttpClient2.upload(RequestFactory.create(ThemeDialogFragment.getPosition(purchase.listener.fragment), ThemeDialogFragment.getSource(purchase.listener.fragment), purchase.count, file, duration), new DownloadCallback(this), file);
    }

    public DownloadTask(PurchaseCallback callback) {
        this.purchase = callback;
    }
}
