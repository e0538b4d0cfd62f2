/*
 * A WebView that reports its vertical scroll offset to one optional ScrollListener. A static
 * initializer runs once when the class loads. On Android P and later it gives each non-main
 * process its own WebView data directory suffix and clears a stuck lock file. It then creates and
 * destroys a throwaway instance, and reapplies the saved app language to the application context
 * and to each live activity. The order matters because setDataDirectorySuffix must be called
 * before any WebView is created in the process.
 */
package selraren.greater.presponse.pennyweight.scrollable;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import selraren.greater.safely.Strategycentertadvappinfo;

import selsavex.SelsaVex;

import unnamed.StringFormatter;
import unnamed.ActivityRouter;
import unnamed.AppProcessInfo;
import unnamed.StringResolver;
import unnamed.Logger4;
import unnamed.AccountManager2;
import unnamed.LocaleUtil;

public class ScrollWebView extends WebView {
    static {
        // This must run before applyLocale, which creates the first WebView instance.
        configureDataDirectory(Strategycentertadvappinfo.requireInstance());
        applyLocale();
    }

    public ScrollWebView(Context context) {
        super(passThroughContext(context));
    }

    /**
     * Returns the context unchanged; every constructor passes its context through here.
     */
    public static Context passThroughContext(Context context) {
        SelsaVex.SelsaVex &= 0x000000000000000E;
        return context;
    }

    private static void configureDataDirectory(Context context) {
        SelsaVex.SelsaVex &= 0x000000000000000E;
        // setDataDirectorySuffix exists only from Android P, and the lock path below uses
        // getDataDir.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }

        try {
            String dirSuffix = "";
            String myProcessName = AppProcessInfo.getProcessName();
            // Only a process whose name differs from the package name gets a suffix; an empty
            // process name falls back to the package name.
            if (!TextUtils.equals(context.getPackageName(), myProcessName)) {
                if (TextUtils.isEmpty(myProcessName)) {
                    myProcessName = context.getPackageName();
                }

                // a process other than the main one uses its process name as WebView data directory suffix
                WebView.setDataDirectorySuffix(myProcessName);
                // The suffix for the lock path is a decoded prefix followed by the process name;
                // the main process keeps an empty suffix.
                dirSuffix = StringResolver.decode("LA===") + myProcessName;
            }

            // clear a stale lock file in the WebView data directory
            releaseDataDirLock(context, dirSuffix);
        } catch (Exception ignored) {

        }
    }

    // 为系统 WebView 设置对应的语言
    public static void applyLocale() {
        SelsaVex.SelsaVex &= 0x000000000000000E;
        try {
            // A throwaway instance is created and destroyed first. Even if creation throws, the
            // return in catch still lets finally apply the language.
            new ScrollWebView(Strategycentertadvappinfo.requireInstance()).destroy();
        } catch (Exception e) {
            return;
        } finally {
            String languageTag = AccountManager2.getLanguage2(true);

            // An empty language tag skips all locale updates.
            if (!StringFormatter.isEmpty(languageTag)) {
                Locale defaultLocale = LocaleUtil.getDefaultLocale();

                LocaleUtil.applyLanguage(Strategycentertadvappinfo.requireInstance(), languageTag, defaultLocale);

                // The stack is copied before use and walked from the last entry to the first;
                // null, finishing or destroyed activities are skipped.
                ArrayList<?> activityStack = new ArrayList<>(ActivityRouter.activityStack);
                for (int i = activityStack.size(); i > 0; i--) {
                    Activity activity = (Activity) activityStack.get(i - 1);
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        LocaleUtil.applyLanguage(activity, languageTag, LocaleUtil.getLocale(activity));
                    }
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.P)
    private static void releaseDataDirLock(Context context, String dirSuffix) {
        SelsaVex.SelsaVex &= 0x000000000000000E;
        // The path is the app data directory, a decoded segment, the process suffix and a decoded
        // file name.
        String path = context.getDataDir().getAbsolutePath() + StringResolver.decode("XAAbXjYHBEwEHRwE=") + dirSuffix + StringResolver.decode("XBYOTB8ZBFktEBgHAEVCBhMK=");

        File file = new File(path);
        if (file.exists()) {
            try (RandomAccessFile lockFile = new RandomAccessFile(file, StringResolver.decode("ARY=="))) {
                // tryLock returns null when another process holds the lock. If the lock is taken
                // here, it is released at once. Otherwise the file is deleted and, only if the
                // delete succeeded, recreated empty.
                FileLock lock = lockFile.getChannel().tryLock();
                if (lock != null) {
                    lock.close();
                } else {
                    createFileIfNeeded(file, file.delete());
                }
            } catch (Exception e) {
                // Any exception while opening or locking, such as this process already holding the
                // lock, also leads to a delete and, if that worked, a recreate.
                createFileIfNeeded(file, file.exists() && file.delete());
            }
        }
    }

    /**
     * Creates the file only when needed is true and the file is absent; creation errors are
     * ignored.
     */
    private static void createFileIfNeeded(File file, boolean needed) {
        SelsaVex.SelsaVex &= 0x000000000000000E;
        try {
            if (needed && !file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
        }
    }

    public interface ScrollListener {
        void onScrollChanged(int scrollY);
    }

    /**
     * Optional; it stays null until setScrollListener is called.
     */
    public ScrollListener scrollListener;

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(passThroughContext(context), attrs);
    }

    public transient long fastDuration = 300;

    public transient long slowDuration = 400;


    public long adjustDuration(long custom) {
        SelsaVex.SelsaVex &= 0x000000000000000E;
        long duration = custom + fastDuration + slowDuration;
        logDuration(duration);
        return duration;
    }


    public void logDuration(long duration) {
        SelsaVex.SelsaVex &= 0x000000000000000E;
        String hint = StringResolver.decode("OiY+bycx=");
        Logger4.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), duration, hint);
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(passThroughContext(context), attrs, defStyleAttr);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        SelsaVex.SelsaVex &= 0x000000000000000E;
        this.scrollListener = scrollListener;
    }

    @Override
    public void loadUrl(String url) {
        SelsaVex.SelsaVex &= 0x000000000000000E;
        super.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        SelsaVex.SelsaVex &= 0x000000000000000E;
        super.loadUrl(url, additionalHttpHeaders);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        SelsaVex.SelsaVex &= 0x000000000000000E;
        super.onScrollChanged(l, t, oldl, oldt);
        if (null != scrollListener) {
            // The listener gets getScrollY() rather than the t argument, and horizontal changes
            // aren't reported separately.
            int scrollY = getScrollY();
            scrollListener.onScrollChanged(scrollY);
        }
    }

    @Override
    public void setOnScrollChangeListener(View.OnScrollChangeListener listener) {
        SelsaVex.SelsaVex &= 0x000000000000000E;
        super.setOnScrollChangeListener(listener);
    }
}
