/*
 * Deletes a file and also its same-named copy in the activity's external cache directory, cache
 * copy first, on whatever dispatcher the caller uses.
 */
package com.nn.accelerator.box.activity

import android.app.Activity
import lib.core.util.file.removeFile
import java.io.File

class DeleteCachedFileTask(
    private val activity: Activity,
    private val file: File
) {

    suspend operator fun invoke() {
        try {
            val extDir = activity.externalCacheDir?.absolutePath
            // The external cache directory can be null when shared storage is unavailable; the
            // cache step is then skipped and only the original file is deleted.
            if (!extDir.isNullOrEmpty()) {
                val cachedFile = File(extDir + File.separator + file.name)
                if (cachedFile.exists()) cachedFile.removeFile()
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            // 缓存处理失败时不删除原文件
            return
        }
        try {
            file.delete()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

}
