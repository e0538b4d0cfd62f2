/*
 * Loads a Typeface for a FontSpec with a loader chosen by API level. A suspending variant runs the
 * same load on the IO dispatcher.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import androidx.core.content.res.ResourcesCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal fun loadTypeface(fg: FontSpec, context: Context): Typeface {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        FontResolver.load(context, fg)
    } else {
        // Below API 26, ResourcesCompat resolves the font from fg.resId(), and the !! throws if it
        // returns null.
        ResourcesCompat.getFont(context, fg.resId())!!
    }
}

internal suspend fun loadAsync(fg: FontSpec, context: Context): Typeface {
    return withContext(Dispatchers.IO) {
        loadTypeface(fg, context)
    }
}
