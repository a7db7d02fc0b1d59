/*
 * Recomputes the badge from all download records whenever something changes: at start, on a
 * download event, and on an install or removal. Each path reads the records through
 * DownloadViewModel, counts the running entries and the finished but uninstalled ones, then sets
 * the four views together.
 */
package app.lib.common.manager

import android.content.Context
import android.graphics.drawable.Animatable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.core.common.utils.PreferenceStore
import app.lib.common.data.viewmodel.DownloadViewModel
import com.nn.common.db.table.DownloadInfo
import com.nn.common.utils.PackageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lib.core.data.model.state.DownloadStatus

/**
 * The download entry's badge: while downloads run, the animated downloading icon with their
 * count; otherwise the static icon, with a dot when a finished download is not installed yet.
 * Called from a worker dispatcher; the views are changed on the main thread.
 */
class ApkDownloadInfoStatus {

    suspend fun initStatus(
        context: Context,
        vm: DownloadViewModel,
        ivDownload: ImageView,
        ivDownloadStatic: ImageView,
        tvCount: TextView,
        tvDot: View
    ) = update(context, vm.queryAllDownloads(), ivDownload, ivDownloadStatic, tvCount, tvDot)

    /** [info] is the record the event reports; it replaces the stored one, which may lag behind. */
    suspend fun onDownloadEvent(
        context: Context,
        info: DownloadInfo?,
        vm: DownloadViewModel,
        ivDownload: ImageView,
        ivDownloadStatic: ImageView,
        tvCount: TextView,
        tvDot: View
    ) {
        val stored = vm.queryAllDownloads()
        // Drops stored records with the event's gameBaseId and appends the event's record.
        // Example: stored A WAITING and B COMPLETED, with an event for A now COMPLETED, gives B
        // and A COMPLETED, so running is 0 and the dot depends on install state.
        val all = if (info == null) stored else stored.filter { it.gameBaseId != info.gameBaseId } + info
        update(context, all, ivDownload, ivDownloadStatic, tvCount, tvDot)
    }

    /** A package was installed or removed: the pending-install dot is counted again. */
    suspend fun onInstallEvent(
        context: Context,
        vm: DownloadViewModel,
        ivDownload: ImageView,
        ivDownloadStatic: ImageView,
        tvCount: TextView,
        tvDot: View
    ) = initStatus(context, vm, ivDownload, ivDownloadStatic, tvCount, tvDot)

    private suspend fun update(
        context: Context,
        downloads: List<DownloadInfo>,
        ivDownload: ImageView,
        ivDownloadStatic: ImageView,
        tvCount: TextView,
        tvDot: View
    ) {
        // Waiting entries count as running, so two waiting and one downloading show 3; paused and
        // failed ones count in neither total.
        val running = downloads.count { it.state == DownloadStatus.DOWNLOADING || it.state == DownloadStatus.WAITING }
        val notInstalled = downloads.count { it.state == DownloadStatus.COMPLETED && !isInstalled(context, it) }
        // When downloads are forbidden, the idle state hides both the icon and the dot; a running
        // download is still shown.
        val canDownload = !PreferenceStore.getBoolean("forbid_download", false)
        withContext(Dispatchers.Main) {
            // Null for a drawable that is not animatable, and start and stop are then skipped.
            val animation = ivDownload.drawable as? Animatable
            if (running > 0) {
                ivDownloadStatic.visibility = View.GONE
                ivDownload.visibility = View.VISIBLE
                animation?.start()
                tvCount.text = running.toString()
                tvCount.visibility = View.VISIBLE
                tvDot.visibility = View.GONE
            } else {
                animation?.stop()
                ivDownload.visibility = View.GONE
                ivDownloadStatic.visibility = if (canDownload) View.VISIBLE else View.GONE
                tvCount.visibility = View.GONE
                tvDot.visibility = if (canDownload && notInstalled > 0) View.VISIBLE else View.GONE
            }
        }
    }

    /** Installed in the downloaded version or a newer one. */
    private fun isInstalled(context: Context, info: DownloadInfo): Boolean {
        val installed = PackageUtils.getInstalledVersionCode(context, info.packageName)
        // A negative code never counts as installed. Example: a versionCode of 120 with 118
        // installed counts as not installed, so the dot can show; 120 or higher installed counts
        // as installed, and a null versionCode compares as 0.
        return installed >= 0 && installed >= (info.versionCode ?: 0L)
    }
}
