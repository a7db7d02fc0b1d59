/*
 * Deletes a download's local files, then either removes its record or resets it to idle, depending
 * on deleteRecord. It finally posts a DownloadEvent carrying the game id so other views refresh.
 * Only the cache deletion is moved to the IO dispatcher.
 */
package com.nn.accelerator.box.activity

import com.nn.common.bean.other.DelDownload
import com.nn.common.bean.other.DownloadEvent
import lib.core.data.model.state.DownloadStatus
import core.lib.download.manager.DownloadManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class DeleteDownloadTask(
    private val activity: MainActivity,
    private val download: DelDownload // 真实需要删除的下载项
) {
    suspend fun run() {
        // 删除文件缓存
        download.file?.also {
            if (it.exists()) {
                withContext(Dispatchers.IO) {
                    DeleteCachedFileTask(activity, it).invoke()
                }
            }
        }
        // Without a gameBaseId the method stops after the file cleanup, so no record change and no
        // event happen.
        val gameBaseId = download.gameBaseId ?: return
        if (download.deleteRecord) {
            // 删除下载记录
            DownloadManager.getInstance().removeDownload(activity, gameBaseId)
            activity.downloadViewModel.deleteDownloads(listOf(gameBaseId))
        } else {
            // 重置相关信息
            activity.downloadViewModel.queryDownloadInfo(gameBaseId)?.let {
                it.state = DownloadStatus.IDLE
                it.fileLength = 0
                it.downloadedLength = 0
                it.percent = 0
                it.formatProgress = null
                it.formatSpeed = null
                activity.downloadViewModel.updateDownloadInfo(it)
                DownloadManager.getInstance().refreshDownload(it)
            }
        }
        // 通知其他组件更新视图
        EventBus.getDefault().post(DownloadEvent(null, listOf(gameBaseId)))
    }

}
