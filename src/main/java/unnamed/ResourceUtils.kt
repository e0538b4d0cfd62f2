package unnamed

import android.content.Context
import androidx.core.content.ContextCompat
import selsavex.SelsaVex

/**
 * Static entry points that hand lookups to the shared ResourceStore instance, or to ContextCompat
 * for colours.
 */
object ResourceUtils {

    // 加载 values 文件
    @JvmStatic
    fun loadValuesFile(valuesFileUrl: String) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        ResourceStore.getInstance().loadValuesFile(valuesFileUrl)
    }

    // 获取颜色资源
    @JvmStatic
    fun getColorRes(context: Context, resId: Int): Int {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // ContextCompat.getColor resolves resId against the context's theme on platforms that
        // support themed colours.
        return ContextCompat.getColor(context, resId)
    }

    /** getColorRes, under the name many screens use. */
    @JvmStatic
    fun getColor(context: Context, resId: Int): Int = getColorRes(context, resId)

    // 获取字符串数组资源
    @JvmStatic
    fun getStringArray(resId: Int): Array<String> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return ResourceStore.getInstance().getStringArray(resId)
    }

    // 获取普通字符串资源，缺失时返回空字符串
    @JvmStatic
    fun getString(resId: Int): String {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return ResourceStore.getInstance().getString(resId) ?: ""
    }

    /**
     * Resets the shared ResourceStore, so it affects every caller of these methods.
     */
    @JvmStatic
    fun clearResources() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        ResourceStore.getInstance().reset()
    }

}

/** The string of this resource id, as ResourceUtils.getString reads it. */
fun Int.getString(): String = ResourceUtils.getString(this)
