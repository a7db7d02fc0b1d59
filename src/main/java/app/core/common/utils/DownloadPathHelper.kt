/*
 * Turns a game id, version code and download URL into an absolute path under the app's download
 * folder; it builds only the string, creating no directory or file.
 */
package app.core.common.utils

import com.nn.common.base.BaseApplication
import java.io.File

/** Where a game's download is saved; the same inputs always give the same path. */
object DownloadPathHelper {
    /**
     * `<external files dir>/download/<gameBaseId>_<versionCode>.<extension of the url's file name,
     * apk by default>`, e.g. `.../download/1001_5.apk`. [location] does not change the path.
     */
    fun buildSavedPath(gameBaseId: String, versionCode: Long?, downloadUrl: String?, location: Int?): String {
        val app = BaseApplication.getInstance()
        val dir = File(app.getExternalFilesDir(null) ?: app.filesDir, "download")
        val fileName = downloadUrl?.substringBefore('?')?.substringAfterLast('/') ?: ""
        // e.g. a URL ending game.xapk?t=1 gives xapk; a null URL, or a name with no dot, gives
        // apk.
        val extension = fileName.substringAfterLast('.', "").ifBlank { "apk" }
        return File(dir, "${gameBaseId}_${versionCode ?: 0}.$extension").absolutePath
    }
}
