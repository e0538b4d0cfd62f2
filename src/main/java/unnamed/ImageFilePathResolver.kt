/*
 * Turns a content or file Uri into a readable filesystem path. When no readable path turns up, it
 * copies the content into a cache folder under the app's external files dir. resolvePath chooses a
 * branch by authority and scheme: the app's own FileProvider, three kinds of document uri, and
 * plain content and file uris. Each result is funnelled through checkCachedPath. queryColumn runs
 * a one-column ContentResolver query for several branches, and findProviderPath uses reflection on
 * FileProvider. clearTemporaryFileDirData prunes the cache folder and keeps its last run time in
 * ConfigStore under CLEANUP_KEY.
 */
package unnamed

import android.content.ContentUris
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import selraren.greater.safely.baseline.AppFileProvider
import selsavex.SelsaVex

object ImageFilePathResolver {
    @JvmField
    val CLEANUP_KEY: String = StringDecoder.decode("OCQycSUxMnotNzU2IDlxKjEsayA1JiMzIngoJCRxIjw2Jy40aigkIHEmPTQ2=")

    @JvmStatic
    fun getCleanupKey(): String {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return CLEANUP_KEY
    }

    /**
     * Returns originPath itself when it names an existing, readable file. Otherwise it copies the
     * uri's content into the cache folder, named after the digest of originPath, or of the uri
     * string when originPath is empty, and returns the copy's absolute path. Because the name
     * comes from a digest, the same source always maps to the same cache file. Any throwable
     * yields originPath unchanged, which may be null or empty.
     */
    private fun checkCachedPath(ctx: Context, uri: Uri, originPath: String?): String? {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        var finalPath = originPath
        try {
            // TextUtils.isEmpty is true for null, so the File is only built from a non-empty path.
            if (!TextUtils.isEmpty(finalPath) && File("" + finalPath).let { it.exists() && it.canRead() }) {
                return originPath
            }

            if (StringFormatter.isEmpty(finalPath)) {
                finalPath = uri.toString()
            }
            val md5 = DigestUtil.digestString(finalPath)

            var cacheFolder = getCacheFolder(ctx)
            val cacheFile = File(cacheFolder, md5)
            val inputStream = ctx.contentResolver.openInputStream(uri)
            // FileOutputStream truncates any earlier copy with the same digest name before
            // copyStream writes the new bytes.
            val outputStream = FileOutputStream(cacheFile)
            FileCache.copyStream(inputStream, outputStream)
            return cacheFile.absolutePath
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            return originPath
        }
    }

    @JvmStatic
    fun clearTemporaryFileDirData(activity: FragmentActivity) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        activity.lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ ->
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        }) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val currentTime = System.currentTimeMillis()
            val configStore = ConfigStore.getInstance()
            // A missing key reads as 0, so on the first run currentTime minus 0 passes the age
            // check.
            val recordTime = configStore.getLong(getCleanupKey(), 0)
            // Clears the cache folder at most once every ten days, and only when it holds more than ten files.
            if (currentTime - recordTime > 10 * 86400000) {
                // The timestamp is written before the file count is checked. A folder with ten or
                // fewer files therefore also restarts the ten-day wait.
                configStore.putLong(getCleanupKey(), System.currentTimeMillis())
                val dir = getCacheFolder(activity)
                if (!dir.exists() || !dir.isDirectory || dir.listFiles()!!.size <= 10) {
                    return@launch
                }
                val files = dir.listFiles()
                if (files != null) {
                    for (file in files!!) {
                        // Only direct entries are deleted. File.delete leaves a non-empty
                        // subfolder in place, and its result is ignored.
                        file.delete()
                    }
                }
            }
        }
    }

    /**
     * Queries uri for one projected column, with an optional selection, and returns that column's
     * string from the first row. It returns null for a null uri, a query that throws, a null or
     * empty cursor, or any error while reading. The use block closes the cursor.
     */
    private fun queryColumn(ctx: Context, uri: Uri?, select: String?, selectionArgs: Array<String?>?): String? {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (uri == null) {
            return null
        }
        val projection = arrayOf<String?>(StringDecoder.decode("LAUKWgg=="))
        val columnName = projection[0]!!
        val cursor: Cursor?
        try {
            cursor = ctx.contentResolver.query(uri!!, projection, select, selectionArgs, null)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        try {
            if (cursor != null) {
                cursor!!.use { cursor ->
                    if (cursor!!.moveToFirst()) {
                        val columnIndex = cursor!!.getColumnIndexOrThrow(columnName!!)
                        return cursor!!.getString(columnIndex)
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            return null
        }
        return null
    }

    /**
     * Scans every installed package's providers for one whose authority equals the uri's
     * authority. Only when that provider's class name matches AppFileProvider, ignoring case, does
     * it try to resolve a File. The inner break stops at the first provider in a package with a
     * matching authority, whatever its class, and the scan goes on with the next package. Returns
     * null when nothing resolves or any step throws.
     */
    private fun findProviderPath(ctx: Context, uri: Uri): String? {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        try {
            val packageManager = ctx.packageManager
            // GET_PROVIDERS fills pkg.providers. Packages with a null providers array are skipped.
            val allPackages = packageManager.getInstalledPackages(PackageManager.GET_PROVIDERS)
            val className = AppFileProvider::class.java.name

            for (pkg in allPackages) {
                val providers = pkg.providers ?: continue

                for (pinfo in providers) {
                    if (uri.authority != pinfo.authority) {
                        continue
                    }
                    if (pinfo.name.equals(className, ignoreCase = true)) {
                        // Asks the provider's path strategy for the file behind the uri via reflection.
                        try {
                            val strategyMethod = FileProvider::class.java.getDeclaredMethod(
                                StringDecoder.decode("FAQffggECX0GBhgHBAxX="),
                                Context::class.java,
                                String::class.java,
                                Int::class.javaPrimitiveType
                            )
                            strategyMethod.isAccessible = true

                            // The looked-up method is static, so it is invoked with a null
                            // receiver and the context, authority and an Int.
                            val strategy = strategyMethod.invoke(null, ctx, uri.authority, 0)
                            if (strategy != null) {

                                // The nested type's method is looked up by name and then invoked
                                // on the strategy object returned above.
                                val pathStrategyClass = Class.forName(FileProvider::class.java.name + "\$PathStrategy")
                                val resolveFileMethod = pathStrategyClass.getDeclaredMethod(
                                    StringDecoder.decode("FAQfaAAcBGgdBiwBCA==="),
                                    Uri::class.java
                                )
                                resolveFileMethod.isAccessible = true

                                val fileResult = resolveFileMethod.invoke(strategy, uri)
                                // A result that is not a File, including null, falls through to
                                // the break, and the search moves on to the next package.
                                if (fileResult is File) {
                                    return fileResult.absolutePath
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    @JvmStatic
    fun resolvePath(ctx: Context?, uri: Uri?): String? {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        var result: String? = ""
        if (ctx == null || uri == null) {
            return ""
        }
        try {
            // The app's own authority is tested first, so its uris never reach the document
            // checks.
            if (isOwnAuthority(ctx, uri)) {
                result = findProviderPath(ctx, uri)
            } else if (DocumentsContract.isDocumentUri(ctx, uri)) {
                // when (true) takes the first condition that holds. A document uri of any other
                // authority leaves result empty.
                when (true) {
                    isExternalStorageDocument(uri) -> {
                        val docId = DocumentsContract.getDocumentId(uri)
                        // The document id is split into a type and a remainder. If there is no
                        // separator, split[1] throws, and the outer catch handles it. Both
                        // recognised types build the same path: the external storage root, a
                        // separator and the remainder.
                        val split = docId.split(StringDecoder.decode("SQ==="))
                        val type = split[0]
                        if (StringDecoder.decode("AxMCQwgCGA===").equals(type, ignoreCase = true)) {
                            result = Environment.getExternalStorageDirectory()
                                .toString() + StringDecoder.decode("XA===") + split[1]
                        } else if (StringDecoder.decode("Gw4GSw===").equals(type, ignoreCase = true)) {
                            result = Environment.getExternalStorageDirectory()
                                .toString() + StringDecoder.decode("XA===") + split[1]
                        }
                    }
                    isNumericIdDocument(uri) -> {
                        var id = DocumentsContract.getDocumentId(uri)
                        // Ids with the decoded prefix hold a path once it is stripped. The replace
                        // treats the prefix as a regular expression and removes every match, not
                        // only the leading one.
                        if (id.startsWith(StringDecoder.decode("AQAcFA==="))) {
                            result = id.replace(StringDecoder.decode("AQAcFA===").toRegex(), "")
                            return checkCachedPath(ctx, uri, result)
                        }
                        val parts = id.split(StringDecoder.decode("SQ==="))
                        // A two-part id keeps only its second part. toLong throws on a non-numeric
                        // id, and the outer catch handles it.
                        if (parts.size == 2) {
                            id = parts[1]
                        }
                        val contentUri = ContentUris.withAppendedId(
                            Uri.parse(StringDecoder.decode("EA4FWgweFRRdWx0cFgVCBhEFXV0EDBENAk02FA5ZHBgWEgUY=")),
                            id.toLong()
                        )
                        result = queryColumn(ctx, contentUri, null, null)
                    }
                    isMediaDocument(uri) -> {
                        val id = DocumentsContract.getDocumentId(uri)
                        val split = id.split(StringDecoder.decode("SQ==="))
                        val type = split[0]

                        val contentUri: Uri?
                        if (StringDecoder.decode("GgwKSQw==") == type) {
                            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        } else if (StringDecoder.decode("BQgPSwY==") == type) {
                            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        } else if (StringDecoder.decode("EhQPRwY==") == type) {
                            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        } else {
                            var resolvedUri: Uri? = null
                            if (Build.VERSION.SDK_INT >= 29) {
                                resolvedUri = MediaStore.getMediaUri(ctx, uri)
                                result = queryColumn(ctx, resolvedUri, null, null)
                            }
                            if (TextUtils.isEmpty(result) && Build.VERSION.SDK_INT >= 26) {
                                resolvedUri = MediaStore.getDocumentUri(ctx, uri)
                                result = queryColumn(ctx, resolvedUri, null, null)
                            }
                            if (TextUtils.isEmpty(result)) {
                                resolvedUri = StringDecoder.decode("FhkfSxseAEI==").let { volumeName ->
                                    MediaStore.Files.getContentUri(volumeName)
                                }
                            }
                            contentUri = resolvedUri
                        }

                        // The selection query runs only while result is still empty. For a
                        // document id whose remainder is 42, the single selection argument is 42.
                        if (TextUtils.isEmpty(result)) {
                            val selection = StringDecoder.decode("LAgPE1Y==")
                            val selectionArgs = arrayOf<String?>(split[1])
                            result = queryColumn(ctx, contentUri, selection, selectionArgs)
                        }
                    }
                    else -> {}
                }
            } else if (StringDecoder.decode("EA4FWgweFQ===").equals(uri.scheme, ignoreCase = true)) {
                // For the one authority whose uris carry the path as their last segment, that
                // segment is taken as it is. Other content uris are queried directly.
                if (isPathInLastSegmentUri(uri)) {
                    result = uri.lastPathSegment
                } else {
                    result = queryColumn(ctx, uri, null, null)
                }
            } else if (StringDecoder.decode("FQgHSw===").equals(uri.scheme, ignoreCase = true)) {
                // For the file scheme, the uri's own path is the result.
                result = uri.path
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return checkCachedPath(ctx, uri, result)
    }

    /**
     * Package name plus a fixed suffix. isOwnAuthority compares uri authorities against it.
     */
    private fun getOwnAuthority(ctx: Context): String {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return ctx.packageName + StringDecoder.decode("XQcCQgxeEVwdAhAXBBk==")
    }

    /**
     * Each of these checks is an exact, case-sensitive comparison of uri.authority with one fixed
     * authority string, so a null authority never matches.
     */
    private fun isNumericIdDocument(uri: Uri): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return StringDecoder.decode("EA4GAAgeBVwdHR1dERlBHxkFSwAHVxcOHEAFHwBKAVodHAIeQwweFV0==") == uri.authority
    }

    private fun isExternalStorageDocument(uri: Uri): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return StringDecoder.decode("EA4GAAgeBVwdHR1dBBNaDAIPTx4HDRwTCkkMXgVBEQEUFg8fXQ===") == uri.authority
    }

    /**
     * Matches the provider whose uris resolvePath reads through lastPathSegment rather than
     * through a query.
     */
    private fun isPathInLastSegmentUri(uri: Uri): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return StringDecoder.decode("EA4GAA4fDkkeEVcSDw9cBhkFABMECQBPG0YGBA5dXBcWHRUOQB0==") == uri.authority
    }

    private fun isOwnAuthority(ctx: Context, uri: Uri): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return getOwnAuthority(ctx) == uri.authority
    }

    private fun isMediaDocument(uri: Uri): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return StringDecoder.decode("EA4GAAgeBVwdHR1dERlBHxkFSwAHVx4ED0cIXgVBEQEUFg8fXQ===") == uri.authority
    }

    /**
     * Builds the cache folder path under the app's external files dir and creates the folder, with
     * its parents, when it does not exist yet.
     */
    fun getCacheFolder(ctx: Context): File {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        var path =
            ctx.getExternalFilesDir(null)?.path +
                StringDecoder.decode("XAgMWwgeAHFRRV9CFQ5DGR8TTwANJgAEB0sKBD5IGxgc=")
        val cacheFolder = File(path)
        if (!cacheFolder.exists()) {
            cacheFolder.mkdirs()
        }
        return cacheFolder
    }
}
