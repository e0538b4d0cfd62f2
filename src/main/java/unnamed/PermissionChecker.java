/*
 * Thin wrapper over a Context and its PackageManager for permission checks, package and
 * application lookups, and two checks on the caller's identity: whether the calling app is an
 * instant app, and whether a package name belongs to a given uid. Lookup methods let
 * PackageManager.NameNotFoundException propagate to the caller.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

public final class PermissionChecker {

    public final Context context;

    public PermissionChecker(Context context) {
        this.context = context;
    }

    public int checkSelfPermission(String str) {
        return this.context.checkCallingOrSelfPermission(str);
    }

    @ResultIgnorabilityUnspecified
    public int checkPermission2(String str, String str2) {
        return this.context.getPackageManager().checkPermission(str, str2);
    }

    @ResultIgnorabilityUnspecified
    public ApplicationInfo getAppInfo(String str, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(str, flags);
    }

    public CharSequence getAppLabel(String str) throws PackageManager.NameNotFoundException {
        // ApplicationInfo is fetched with no flags only to get the label; an unknown package
        // throws before the label call.
        return this.context.getPackageManager().getApplicationLabel(this.context.getPackageManager().getApplicationInfo(str, 0));
    }

    @ResultIgnorabilityUnspecified
    public PackageInfo getPackageInfo2(String str, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(str, flags);
    }

    public boolean isCallerInstantApp() {
        // A call from this app's own uid is judged by InstantAppChecker on this context. Other
        // callers are first resolved to a package name, and that path needs Android O's
        // isInstantApp.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return InstantAppChecker.isInstantApp(this.context);
        }
        if (SdkVersions.isAtLeastO()) {
            String stringNameForUid = this.context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (stringNameForUid != null) {
                return this.context.getPackageManager().isInstantApp(stringNameForUid);
            }
        }
        // Before O, or when the calling uid has no name, the caller is reported as not an instant
        // app.
        return false;
    }

    @TargetApi(19)
    public final boolean isPackageOwnedByUid(int uid, String str) {
        if (SdkVersions.isAtLeastKitKat()) {
            try {
                AppOpsManager appOpsManager = (AppOpsManager) this.context.getSystemService("appops");
                if (appOpsManager == null) {
                    throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
                }
                // checkPackage throws SecurityException when the package does not belong to uid,
                // which maps to false; reaching the return means it does belong.
                appOpsManager.checkPackage(uid, str);
                return true;
            } catch (SecurityException unused) {
                return false;
            }
        }
        // Before KitKat, this falls back to scanning the uid's packages for an exact name match; a
        // null name or a null list gives false.
        String[] packagesForUid = this.context.getPackageManager().getPackagesForUid(uid);
        if (str != null && packagesForUid != null) {
            for (String str2 : packagesForUid) {
                if (str.equals(str2)) {
                    return true;
                }
            }
        }
        return false;
    }
}
