/*
 * Keeps two word lists, one for detecting blocked words and one for masking them, filled from
 * remotely named files cached on disk. reset clears both lists, asks the server for two file URLs,
 * and for each one reads a cached copy or downloads it on a background pool. Each line is then
 * decoded with currentPrefix as the XOR key and loaded into the target list under that list's
 * lock. The checking methods snapshot a list under its lock, test each entry as a plain substring
 * or as a case-insensitive whole-word regex, and the fetch variants post their results to the main
 * thread.
 */
package unnamed

import selraren.greater.safely.Strategycentertadvappinfo
import sak.ipa.rty.R
import java.io.File
import java.io.FilenameFilter
import java.util.Locale

object WordFilter {
    private val LOG_TAG = StringResolver.decode("OgYeTwcRNkEAEAomFQJCGg===")
    /**
     * File-name prefixes for the two lists: A names the blocked-word files, B the replacement-word
     * files.
     */
    val wordKeyA = StringResolver.decode("AxMERgASCFoXECZWEg===")
    val wordKeyB = StringResolver.decode("AAQFXQAECFgXK1wA=")
    /**
     * Both lists are only touched while synchronized on the list itself, so readers take a copy
     * first.
     */
    val blockList = mutableListOf<String>()
    val replaceList = mutableListOf<String>()
    /**
     * Key used to decode word files; when blank, currentPrefix falls back to the stored account.
     */
    @JvmStatic var prefix: String = ""

    /**
     * A null or empty URL skips the download but still dispatches, so the list is loaded from
     * whatever matching file is cached.
     */
    private fun processWords(videoId: String?, prefix: String, target: MutableList<String>) {
        if (videoId.isNullOrEmpty()) {
            dispatchWords(null, prefix, target)
            logWarning(StringResolver.decode("BhMHDgADQUAHGBVTQEtABgdBXBcHHAdBHEEbFBI=="))
            return
        }
        ExecutorUtils.executeOnBoundedPool(Runnable { downloadWordFile(prefix, videoId, target) })
    }

    /** Uses the cached word file when present; otherwise removes stale files and downloads it again. */
    private fun downloadWordFile(prefix: String, wordUrl: String, target: MutableList<String>) {
        runCatching {
            val cachePath = FileCache.getCrashPath()
            val fileHash = FileCache.hashUrl(wordUrl)
            val fileName = StringFormatter.format(prefix, fileHash)
            val file = File(cachePath, fileName)
            try {
                // The cached file's name is the prefix plus a hash of the URL, so the same URL
                // hits the cache and a new URL gets a new name.
                if (file.exists() && file.isFile) {
                    dispatchWords(file, prefix, target)
                    return@runCatching
                }
            } catch (e: Exception) {
                FileCache.deleteFileOrDir(file)
            }
            val cacheDir = FileCache.getCrashPath()
            // Every file with this list's prefix is deleted before the download, leaving at most
            // the new file for that list.
            File(cacheDir).listFiles(FilenameFilter { dir, name -> startsWithPrefix(prefix, dir, name) })
                ?.forEach { f -> FileCache.deleteFileOrDir(f) }
            val dm = DownloadManager.getInstance()
            dm.download(wordUrl, file.name, file.parent, FileDownloadListener(wordUrl, file, this, prefix, target))
        }
    }

    private fun startsWithPrefix(prefix: String, file: File?, name: String): Boolean {
        // Formatting with an empty value gives the fixed name start shared by all files of this
        // list.
        val targetName = StringFormatter.format(prefix, "")
        return name.startsWith(targetName)
    }

    private fun readWordFile(input: File): Collection<String> {
        return runCatching {
            // This return leaves readWordFile itself, since runCatching is inline: with no key,
            // the result is an empty list.
            if (StringFormatter.isBlank(currentPrefix())) {
                return mutableListOf()
            }
            input.bufferedReader(Charsets.UTF_8).useLines { lines ->
                val results = mutableListOf<String>()
                lines.forEach { line ->
                    // Each line is decoded, XOR-ed with the current key and decoded once more
                    try {
                        val decoded = Base64Util.decode(line)
                        val xored = AccountBinder.xorWithKey(decoded, currentPrefix())
                        val word = String(Base64Util.decodeBytes(xored), Charsets.UTF_8)
                        if (!StringFormatter.isBlank(word)) {
                            results.add(word)
                        }
                    } catch (e: Exception) {
                        // A line that fails to decode is logged and skipped; the other lines are
                        // still kept.
                        Logger2.warn(LOG_TAG, e)
                    }
                }
                return@useLines results
            }
        }.getOrDefault(mutableListOf())
    }

    /**
     * Runs the load on the cached executor, so callers on any thread return at once.
     */
    internal fun dispatchWords(file: File?, prefix: String, target: MutableList<String>) {
        ExecutorUtils.executeOnCachedExecutor(Runnable { loadCachedWords(file, target, prefix) })
    }

    /** Loads the given file, or without one the matching word file found in the cache directory. */
    private fun loadCachedWords(file: File?, target: MutableList<String>, prefix: String) {
        if (file != null) {
            runCatching {
                val words = readWordFile(file)
                // The contents are replaced, not merged; a failed read gives an empty collection
                // and so empties the list.
                synchronized(target) {
                    target.clear()
                    target.addAll(words)
                }
            }
            return
        }
        runCatching {
            val cacheDir = File(FileCache.getCrashPath())
            if (cacheDir.exists() && cacheDir.isDirectory) {
                val candidates = cacheDir.listFiles(FilenameFilter { dir, name -> matchesWordFile(prefix, dir, name) })
                // Only one matching file is read: the one changed last.
                val latest = candidates?.maxByOrNull { it.lastModified() }
                latest?.let {
                    runCatching {
                        val words = readWordFile(it)
                        synchronized(target) {
                            target.clear()
                            target.addAll(words)
                        }
                    }
                }
            }
        }
    }

    /** Matches files starting with the prefix, skipping those with the excluded suffix. */
    private fun matchesWordFile(prefix: String, dir: File?, name: String): Boolean {
        // The suffix test uses the lowercased name, so the excluded suffix matches in any letter
        // case.
        val targetName = StringFormatter.format(prefix, "")
        return name.startsWith(targetName) &&
            !name.lowercase(Locale.ROOT).endsWith(StringResolver.decode("XRUOQxk=="))
    }

    private fun loadRemote(w: (String?, String?) -> Unit) {
        // The callback receives the blocked-word URL first and the replacement-word URL second.
        HttpClient2.send(ApiConfig.wordUrl(), ResponseCallback(w))
    }

    private fun notifyUpdated() {
        MainThread.postToMainThread(Runnable { showIllegalWordMessage() })
    }

    private fun showIllegalWordMessage() {
        ToastHelper.show(Strategycentertadvappinfo.getInstance(), R.string.iguana_word_illegal)
    }

    /** Hands a word check's result (text, sensitive) to its callback: the posted end of fetchWordStatus. */
    @JvmStatic
    fun invokeResult(callback: ((String, Boolean) -> Unit)?, result: Pair<String, Boolean>) = invokeResultChecked(callback, result)

    private fun invokeResultChecked(callback: ((String, Boolean) -> Unit)?, result: Pair<String, Boolean>) {
        callback?.invoke(result.first, result.second)
    }

    /**
     * Checks the text on the cached executor and delivers the text together with the blocked flag
     * on the main thread.
     */
    @JvmStatic fun fetchWordList(text: String?, callback: ((String?, Boolean) -> Unit)?) {
        ExecutorUtils.executeOnCachedExecutor(Runnable {
            val blocked = containsBlockedWord(text)
            MainThread.postToMainThread(Runnable { invokeCallback(callback, text, blocked) })
        })
    }

    private fun invokeCallback(callback: ((String?, Boolean) -> Unit)?, text: String?, blocked: Boolean) {
        callback?.invoke(text, blocked)
    }

    fun containsBlockedWord(text: String?): Boolean {
        if (text.isNullOrBlank()) return false
        // Works on a copy, so the lock is not held while the patterns run.
        val keys = synchronized(blockList) { blockList.asSequence().toList() }
        var badKey: String? = null
        for (k in keys) {
            // Entries that are not plain words are used as case-insensitive whole-word patterns
            val ok = if (StringFormatter.isPlainWord(k)) {
                // Plain words match as case-sensitive substrings anywhere, so a listed word also
                // matches inside a longer word.
                text.contains(k)
            } else {
                try {
                    // Other entries are inserted into a case-insensitive regex bounded by word
                    // boundaries; an entry that does not compile is skipped.
                    Regex("""\b(?i)${k}\b""").containsMatchIn(text)
                } catch (e: Exception) {
                    e.printStackTrace()
                    continue
                }
            }
            if (ok) { badKey = k; break }
        }
        val result = !badKey.isNullOrEmpty()
        // A hit also posts the illegal-word toast to the main thread, whichever thread called.
        if (result) notifyUpdated()
        return result
    }

    @JvmStatic fun fetchWordStatus(text: String?, callback: ((String, Boolean) -> Unit)?) {
        ExecutorUtils.executeOnCachedExecutor(Runnable {
            val result = replaceBlockedWords(text)
            MainThread.postToMainThread(Runnable { invokeResultChecked(callback, result) })
        })
    }

    fun replaceBlockedWords(text: String?): Pair<String, Boolean> {
        // Blank input, for example three spaces, gives an empty string and false.
        if (text.isNullOrBlank()) return Pair("", false)
        var result: String? = text
        val words = synchronized(replaceList) { replaceList.asSequence().toList() }
        words.forEach { word ->
            result = if (StringFormatter.isPlainWord(word)) {
                result?.replace(word, StringResolver.decode("WQ==="))
            } else {
                try {
                    result?.replace(Regex("""\b(?i)${word}\b"""), StringResolver.decode("WQ==="))
                } catch (e: Exception) {
                    e.printStackTrace()
                    result
                }
            }
        }
        // The flag is true when any replacement changed the text; because String equality compares
        // content, a replacement equal to its match leaves it false.
        return Pair(result ?: "", result != text)
    }

    /** Returns the configured key, falling back to the stored account value. */
    fun currentPrefix(): String {
        val account = prefix
        return if (StringFormatter.isBlank(account)) {
            ConfigStore.getInstance().getAccount()
        } else {
            account
        }
    }

    /**
     * The lists are emptied before the request, so checks in between find no words.
     */
    fun reset() {
        runCatching {
            synchronized(blockList) { blockList.clear() }
            synchronized(replaceList) { replaceList.clear() }
        }
        loadRemote { words, replace ->
            this.processWords(words, wordKeyA, blockList)
            this.processWords(replace, wordKeyB, replaceList)
        }
    }

    private fun logWarning(s: String) {
        Logger2.log(StringResolver.decode("JA4ZSho=="), s)
    }
}
