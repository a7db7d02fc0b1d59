/*
 * Hashes a downloaded file on the IO dispatcher and compares the result with an expected MD5.
 */
package shared.core.common.util

import com.nn.common.db.table.DownloadInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.security.MessageDigest

object Md5Utils {
    /** True when the downloaded file's MD5 equals [md5] (any case); a blank [md5] has nothing to check. */
    suspend fun checkMd5(md5: String?, downloadInfo: DownloadInfo): Boolean = withContext(Dispatchers.IO) {
        if (md5.isNullOrBlank()) return@withContext true
        val file = downloadInfo.savedPath?.let { File(it) }
        // A null path, or one that is not a regular file, fails the check.
        if (file == null || !file.isFile) return@withContext false
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        // Each byte becomes two lowercase hex digits, so the 16-byte digest makes a 32-character
        // string.
        digest.digest().joinToString("") { "%02x".format(it) }.equals(md5, ignoreCase = true)
    }
}
