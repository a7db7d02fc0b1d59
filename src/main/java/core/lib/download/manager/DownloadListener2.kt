package core.lib.download.manager

import com.nn.common.db.table.DownloadInfo

/**
 * Callbacks of one download task. [progressListener] gets the live info while bytes arrive (about
 * twice a second), [taskEndListener] gets it once when the task ends (completed, failed, paused or
 * removed). Both may be called on a download thread.
 */
class DownloadListener2(
    val progressListener: (DownloadInfo) -> Unit,
    val taskEndListener: (DownloadInfo) -> Unit
)
