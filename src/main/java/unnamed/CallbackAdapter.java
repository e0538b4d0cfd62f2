/*
 * One adapter serves two unrelated callbacks, and the constructor used decides what host and
 * target hold. Built with a ConfigLoader, only then works, forwarding to ConfigLoader.loadConfig
 * with the stored flag and config; built with a ThemeInfo and an activity, only onProgress works,
 * passing the progress pair to showPriceDialogStatic. Calling the other method casts the fields to
 * the wrong types and throws ClassCastException.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

import selraren.greater.presponse.wrap.transit.ampere.MultiButtonActivity;

public final class CallbackAdapter implements Continuation3, ProgressReporter.BinaryCallback {

    public final Object host;

    public final Object target;

    public final boolean flag;

    public CallbackAdapter(ConfigLoader configLoader, boolean flag, com.google.firebase.remoteconfig.internal.b config) {
        this.host = configLoader;
        this.flag = flag;
        this.target = config;
    }

    public CallbackAdapter(ThemeData.ThemeInfo themeInfo, MultiButtonActivity activity, boolean flag) {
        this.host = themeInfo;
        this.target = activity;
        this.flag = flag;
    }

    @Override
    public final void onProgress(int i, int i2) {
        MultiButtonActivity.showPriceDialogStatic((ThemeData.ThemeInfo) this.host,
                (MultiButtonActivity) this.target, this.flag, i, i2);
    }

    @Override
    public final Task then(Object obj) {
        return ConfigLoader.loadConfig((ConfigLoader) this.host, this.flag, (com.google.firebase.remoteconfig.internal.b) this.target, (Void) obj);
    }
}
