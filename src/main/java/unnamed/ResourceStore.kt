package unnamed

import android.content.Context
import android.util.Xml
import okhttp3.OkHttpClient
import okhttp3.Request
import org.xmlpull.v1.XmlPullParser
import java.io.File
import java.io.StringReader
import java.util.concurrent.ConcurrentHashMap

/**
 * The app's strings: those of the resources, each replaced by a server-sent value of the same name
 * when a values file (Android values XML) has been loaded. The last file loaded is kept on disk.
 */
class ResourceStore private constructor() {

    private val overrides = ConcurrentHashMap<String, String>()

    private fun context(): Context = BaseContextHook.application!!

    private fun cacheFile(): File = File(context().filesDir, "iguana_values.xml")

    fun getString(id: Int): String? {
        val resources = context().resources
        return overrides[resources.getResourceEntryName(id)] ?: resources.getString(id)
    }

    fun getStringArray(id: Int): Array<String> = context().resources.getStringArray(id)

    /** Downloads the values file at url, off the main thread, keeps it and applies its strings. */
    fun loadValuesFile(valuesFileUrl: String) {
        TaskRunner.execute {
            try {
                val request = Request.Builder().url(valuesFileUrl).build()
                OkHttpClient().newCall(request).execute().use { response ->
                    val body = response.body?.string()
                    if (response.isSuccessful && body != null) {
                        cacheFile().writeText(body)
                        apply(body)
                    }
                }
            } catch (e: Exception) {
                Logger2.logError("ResourceStore", e)
            }
        }
    }

    /** Applies the values file kept by the last download, if there is one. */
    fun loadCached() {
        val file = cacheFile()
        if (file.isFile) {
            apply(file.readText())
        }
    }

    fun reset() {
        overrides.clear()
    }

    private fun apply(xml: String) {
        val parser = Xml.newPullParser()
        parser.setInput(StringReader(xml))
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG && parser.name == "string") {
                val name = parser.getAttributeValue(null, "name")
                val value = parser.nextText()
                if (name != null) {
                    overrides[name] = value
                }
            }
        }
    }

    companion object {
        private val instance = ResourceStore()

        @JvmStatic
        fun getInstance(): ResourceStore = instance
    }
}
