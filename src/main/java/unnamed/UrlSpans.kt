/*
 * Wraps a UrlSource's url() in an Android URLSpan.
 */
package unnamed

import android.text.style.URLSpan

fun UrlSource.toUrlSpan() = URLSpan(url())
