package app.util

import com.libray.basetools.BaseAppContext
import java.io.File

/**
 * The app's cache folders (internal and external); stored settings are not touched.
 */
object CacheUtils {
    @JvmStatic
    fun clearCache() {
        val context = BaseAppContext.getContext()
        deleteContents(context.cacheDir)
        deleteContents(context.externalCacheDir)
    }

    private fun deleteContents(dir: File?) {
        // Empties each folder but keeps the folder itself. A null folder (no external storage) is
        // skipped.
        dir?.listFiles()?.forEach { it.deleteRecursively() }
    }
}
