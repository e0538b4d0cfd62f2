/*
 * Runs off the UI thread to stamp a watermark carrying the item's file path text onto a downloaded
 * bitmap, write it as a PNG in the public Pictures directory through the activity, and pass it to
 * the media scanner. It then posts a ShowSaveResultTask with the outcome to the UI thread. The
 * file name follows the same pattern as the activity's download-state check, so a saved photo
 * later keeps that page's download button hidden.
 */
package selraren.greater.safely.inroom.category;

import android.graphics.Bitmap;
import android.os.Environment;

import sak.ipa.rty.R;

import unnamed.StringFormatter;
import unnamed.ResourceUtils;
import unnamed.BitmapUtils;
import unnamed.StringResolver;

public final class SaveBitmapTask implements Runnable {
    public final Bitmap bitmap;
    public final DownloadCallback callback;
    public SaveBitmapTask(DownloadCallback callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        boolean saved = false;
        StringBuilder sb = new StringBuilder();
        try {
            // The three size arguments scale with bitmap width and are truncated, so a 1000 px
            // wide image gives 10, 12 and 11.
            Bitmap watermarkBitmap = BitmapUtils.addWatermark(callback.activity.getActivity(), bitmap, StringFormatter.format(ResourceUtils.getString(R.string.iguana_watermark), callback.activity.bookInfo.getFilePath()), (int) (bitmap.getWidth() * 0.010167f), callback.activity.getResources().getColor(R.color.iguana_pure_white_60), (int) (bitmap.getWidth() * 0.012967f), (int) (bitmap.getWidth() * 0.011134f));
            // bookId and position are joined as text, e.g. 12 and 3 give 123 between the separator
            // and the suffix.
            sb.append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + StringResolver.decode("XA===") +callback.bookId + callback.position + StringResolver.decode("XQsbSQ==="));
            saved = callback.activity.saveBitmapToFile(watermarkBitmap, sb.toString());
            if (saved) {
                callback.activity.scanMediaFile(sb.toString());
            }
        } catch (Exception she) {
            she.printStackTrace();
        }
        // Posted even after an exception, with saved still false, so the result task still runs on
        // the UI thread and dismisses the dialog.
        callback.activity.runOnUiThread(new ShowSaveResultTask(this, saved));
    }
}
