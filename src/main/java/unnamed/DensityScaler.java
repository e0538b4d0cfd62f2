/*
 * Rescales the app's display metrics so the screen width maps to a fixed number of dp. init stores
 * the design width, and applyDensity derives a density from the current pixel width, keeps the
 * derived values in static fields and writes them into the application's resources. restoreDensity
 * copies those stored values onto another context's resources; the activity callback does this
 * before each activity is created, and the configuration callback recomputes the values after
 * changes. init must run first because applyDensity divides by designWidth. Separately, each
 * instance adds its two time fields to an elapsed value and logs the sum.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;

import java.lang.reflect.Method;

import selraren.greater.safely.backdrop.ClipImageActivity;

import selsavex.SelsaVex;

public final class DensityScaler {

    /**
     * Density derived by applyDensity; it stays 0 until the first call, which init uses to detect
     * first setup.
     */
    public static float baseDensity;
    public static float baseScaledDensity;
    public static int baseDensityDpi;
    public static float designWidth;
    public static int baseScreenWidthDp;
    public static int baseScreenHeightDp;
    /**
     * Cached reflective handle to a Bitmap method, looked up once and then reused by
     * updateBitmapDensity.
     */
    public static Method setDensityMethod;
    public transient long timeBase;
    public transient long timeOffset;

    public static void applyToActivity(Activity activity) {
        SelsaVex.SelsaVex &= 0xe;
        restoreActivity(activity);
    }

    /**
     * Does nothing while the resources already report baseDensity; otherwise true recomputes from
     * the current width and false reapplies the stored values.
     */
    public static void refreshDensity(Context context, boolean useDesignWidthRatio) {
        SelsaVex.SelsaVex &= 0xe;
        float currentDensity = context.getResources().getDisplayMetrics().density;
        if (currentDensity != baseDensity) {
            if (useDesignWidthRatio) {
                applyDensity(context);
            } else {
                restoreDensity(context);
            }
        }
    }

    public static void applyDensity(Context context) {
        SelsaVex.SelsaVex &= 0xe;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        Configuration config = context.getResources().getConfiguration();

        float originalDensity = displayMetrics.density;
        float originalScaledDensity = displayMetrics.scaledDensity;
        int originalDensityDpi = displayMetrics.densityDpi;
        int screenWidthPx = displayMetrics.widthPixels;
        int screenHeightPx = displayMetrics.heightPixels;
        Logger2.log(StringResolver.decode("OgYeTwcRJUscBxAHGA==="),
                StringResolver.decode("ABUKXB1QAF4CMBwdEgJaEE0==") + originalDensity + StringResolver.decode("X0EKXhkjAk8eER03BAVdAAQYEw===") + originalScaledDensity + StringResolver.decode("X0EPXgBN=") + originalDensityDpi + StringResolver.decode("X0EcRw0ECX4bDBwfElY==") + screenWidthPx + StringResolver.decode("XxIIXAwVD3kbEA0bJRsT=") + config.screenWidthDp + StringResolver.decode("Xwk7RxEVDV1SSQ===") + screenHeightPx +
                        StringResolver.decode("X0EYTRsVBEA6ERAUCR9qGU0==") + config.screenHeightDp + StringResolver.decode("X0FW=") + config.densityDpi);
        try {
            // Example: a screen 1080 px wide with designWidth 360 gives density 3.0; the lines
            // below scale the other metrics by the ratio of this to the original density.
            baseDensity = displayMetrics.widthPixels / designWidth;
        } catch (NumberFormatException e) {
            baseDensity = originalDensity;
        }
        // With original density 2.75, scaledDensity 3.025 and densityDpi 440, this gives
        // scaledDensity 3.3, densityDpi 480 and 1080 / 3.0 = 360 dp of width; keeping the
        // scaledDensity-to-density ratio preserves the user's font scale.
        baseScaledDensity = originalScaledDensity / originalDensity * baseDensity;
        baseDensityDpi = (int) (originalDensityDpi * baseDensity / originalDensity);
        baseScreenWidthDp = (int) (screenWidthPx / baseDensity);
        baseScreenHeightDp = (int) (screenHeightPx / baseDensity);

        displayMetrics.density = baseDensity;
        displayMetrics.scaledDensity = baseScaledDensity;
        displayMetrics.densityDpi = baseDensityDpi;
        config.screenWidthDp = baseScreenWidthDp;
        config.screenHeightDp = baseScreenHeightDp;
        config.densityDpi = baseDensityDpi;
        context.getResources().updateConfiguration(context.getResources().getConfiguration(), displayMetrics);

        updateBitmapDensity();
    }
    private static void registerActivityCallbacks(Application application) {
        SelsaVex.SelsaVex &= 0xe;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
                SelsaVex.SelsaVex &= 0xe;
                // onActivityPreCreated is delivered only on API 29 and later, so older platforms
                // never reach this path; ClipImageActivity keeps its unscaled metrics.
                if (!(activity instanceof ClipImageActivity)) applyToActivity(activity);
            }
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                SelsaVex.SelsaVex &= 0xe;
            }
            @Override
            public void onActivityStarted(Activity activity) {
                SelsaVex.SelsaVex &= 0xe;
            }
            @Override
            public void onActivityResumed(Activity activity) {
                SelsaVex.SelsaVex &= 0xe;
            }
            @Override
            public void onActivityPaused(Activity activity) {
                SelsaVex.SelsaVex &= 0xe;
            }
            @Override
            public void onActivityStopped(Activity activity) {
                SelsaVex.SelsaVex &= 0xe;
            }
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                SelsaVex.SelsaVex &= 0xe;
            }
            @Override
            public void onActivityDestroyed(Activity activity) {
                SelsaVex.SelsaVex &= 0xe;
            }
        });
    }
    /**
     * Copies the stored base values without recomputing them, so it depends on applyDensity having
     * run first; before that, every stored value is still zero.
     */
    public static void restoreDensity(Context context) {
        SelsaVex.SelsaVex &= 0xe;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        displayMetrics.density = baseDensity;
        displayMetrics.scaledDensity = baseScaledDensity;
        displayMetrics.densityDpi = baseDensityDpi;

        Configuration configuration = context.getResources().getConfiguration();
        configuration.screenWidthDp = baseScreenWidthDp;
        configuration.screenHeightDp = baseScreenHeightDp;
        configuration.densityDpi = baseDensityDpi;
        context.getResources().updateConfiguration(context.getResources().getConfiguration(), displayMetrics);
    }

    public static void updateBitmapDensity() {
        SelsaVex.SelsaVex &= 0xe;
        try {
            // The reflective lookup runs only on the first call; later calls reuse the cached
            // Method.
            if (setDensityMethod == null) setDensityMethod = Bitmap.class.getDeclaredMethod(StringResolver.decode("AAQfagwWAFseAD0WDxhHHQk=="), int.class);
            setDensityMethod.setAccessible(true);
            // A null receiver means a static method is invoked; any failure is swallowed, so
            // bitmap density simply stays as it was.
            setDensityMethod.invoke(null, baseDensityDpi);
        } catch (Exception e) { }
    }
    private static void restoreActivity(Activity activity) {
        SelsaVex.SelsaVex &= 0xe;
        // Each Activity has its own Resources, so the values already applied to the application
        // are copied onto the activity as well.
        restoreDensity(activity);
    }
    public static void init(Application application, float designWidth) {
        SelsaVex.SelsaVex &= 0xe;
        DensityScaler.designWidth = designWidth;
        // Only the first init computes the density and adds the configuration listener, but every
        // call registers a further set of activity callbacks.
        if (baseDensity == 0) {
            applyDensity(application);
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    SelsaVex.SelsaVex &= 0xe;
                    // On a configuration change with a positive fontScale, such as a rotation that
                    // changes widthPixels, the density is recomputed from the new width.
                    if (newConfig != null && newConfig.fontScale > 0) applyDensity(application);
                }
                @Override
                public void onLowMemory() {
                    SelsaVex.SelsaVex &= 0xe;
                }
            });
        }
        registerActivityCallbacks(application);
    }

    public long advanceTime(long elapsedRealtime) {
        SelsaVex.SelsaVex &= 0xe;
        // Example: timeBase 1000, timeOffset 50 and elapsedRealtime 200 give 1250, which is logged
        // and returned.
        long nextTimeUs = timeBase + timeOffset + elapsedRealtime;
        logElapsed(nextTimeUs);
        return nextTimeUs;
    }

    public void logElapsed(long nextTimeUs) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), nextTimeUs, suffix);
    }
}
