/*
 * Suspending wrappers that run each download-info DAO call on the IO dispatcher, so callers on the
 * main thread are not blocked.
 */
package app.lib.common.data.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.nn.common.db.dao.AppDatabase
import com.nn.common.db.table.DownloadInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The stored download records. */
class DownloadViewModel(context: Context) : ViewModel() {
    /**
     * Resolved once at construction; only the DAO is kept, not the context.
     */
    private val downloadInfoDao = AppDatabase.getDatabase(context).downloadInfoDao()

    suspend fun deleteDownloads(ids: List<String>) = withContext(Dispatchers.IO) { downloadInfoDao.deleteByIds(ids) }

    /**
     * Null when the DAO finds no record for this id.
     */
    suspend fun queryDownloadInfo(id: String): DownloadInfo? = withContext(Dispatchers.IO) { downloadInfoDao.get(id) }

    suspend fun updateDownloadInfo(info: DownloadInfo) = withContext(Dispatchers.IO) { downloadInfoDao.update(info) }

    /** Every record, newest first. */
    suspend fun queryAllDownloads(): List<DownloadInfo> = withContext(Dispatchers.IO) { downloadInfoDao.getAll() }
}
