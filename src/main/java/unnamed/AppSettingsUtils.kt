package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the system's settings screen of an app. */
object AppSettingsUtils {
    /** Opens the details screen of [packageName]; a plain context needs a new task for it. */
    @JvmStatic
    fun openAppSettings(context: Context, packageName: String) {
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", packageName, null))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
