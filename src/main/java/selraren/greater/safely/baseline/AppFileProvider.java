/*
 * Subclasses the androidx FileProvider and adds a static helper that turns a file into a content
 * URI. The authority is the app's package name plus a resolved suffix. It also carries the same
 * delay-summing and logging helpers as ProcessImageView.
 */
package selraren.greater.safely.baseline;

import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import selraren.greater.safely.App;

import selsavex.SelsaVex;

import unnamed.Logger4;
import unnamed.StringResolver;

public class AppFileProvider extends FileProvider {

    /**
     * 获取文件的 content uri
     */
    public static Uri getFileUri(File imageFile) {
        SelsaVex.SelsaVex &= 0xe;
        // getUriForFile throws IllegalArgumentException for a file outside the paths configured
        // for that authority.
        return FileProvider.getUriForFile(App.requireInstance(),
                App.requireInstance().getPackageName() + StringResolver.resolve("XQcCQgxeEVwdAhAXBBk=="), imageFile);
    }

    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;

    /**
     * With the default fields this returns sample + 700, after logging the total.
     */
    public long computeDelay(long sample) {
        SelsaVex.SelsaVex &= 0xe;
        long total = baseDelay + extraDelay + sample;
        logDelay(total);
        return total;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String label = StringResolver.resolve("OiY+bycx=");
        Logger4.appendLog("IyAsayQRE0VP=", new StringBuilder(), delay, label);
    }
}
