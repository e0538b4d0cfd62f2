package unnamed

import java.io.File
import java.util.Locale

/**
 * The animation and image formats the players tell apart, and the file of a format in a
 * downloaded resource's folder. Downloads themselves go through [ResourceCache].
 */
object FileExtensions {

    enum class ImageFormat(private val ext: String) {
        VAP(".mp4"), SVGA(".svga"), PNG(".png");

        fun extension(): String = ext

        companion object {
            /** The format of that name, any case; null for none. */
            @JvmStatic
            fun fromName(name: String?): ImageFormat? =
                values().firstOrNull { it.name.equals(name, ignoreCase = true) }
        }
    }

    /** The format a file's name ends with; anything else is shown as an image. */
    @JvmStatic
    fun resolveType(path: String): ImageFormat {
        val lower = path.lowercase(Locale.ROOT)
        return ImageFormat.values().firstOrNull { lower.endsWith(it.extension()) } ?: ImageFormat.PNG
    }

    /**
     * The file to play under [path]: the path itself when it is a file, else the files of [format]
     * (SVGA or VAP when null) in that folder and its subfolders. [fileName] picks one by name,
     * else [random] picks any, else the first is taken. Null when none is there.
     */
    @JvmStatic
    fun lookup(path: String, format: ImageFormat?, fileName: String?, random: Boolean): Pair<File, ImageFormat>? {
        val root = File(path)
        if (root.isFile) return Pair(root, resolveType(root.name))
        val wanted = if (format != null) listOf(format) else listOf(ImageFormat.SVGA, ImageFormat.VAP)
        val files = root.walkTopDown().filter { f ->
            f.isFile && wanted.any { f.name.lowercase(Locale.ROOT).endsWith(it.extension()) }
        }.sortedBy { it.path }.toList()
        if (files.isEmpty()) return null
        val named = if (fileName.isNullOrEmpty()) null
            else files.firstOrNull { it.name == fileName || it.nameWithoutExtension == fileName }
        val file = named ?: if (random) files.random() else files.first()
        return Pair(file, resolveType(file.name))
    }
}
