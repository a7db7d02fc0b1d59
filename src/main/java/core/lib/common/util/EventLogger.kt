/*
 * log prints every entry at once and, when a LogInfo is given, inserts it from a shared IO scope
 * without waiting for the write.
 */
package core.lib.common.util

import com.nn.common.base.BaseApplication
import com.nn.common.db.dao.AppDatabase
import com.nn.common.db.table.LogInfo
import com.nn.common.utils.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** The business log: each entry is printed and its [LogInfo] stored in the `log_info` table. */
object EventLogger {
    /**
     * SupervisorJob keeps one failing insert from cancelling later ones.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Stores [info] in the background; without [info] the entry is only printed. */
    fun log(category: LogCategory, info: LogInfo? = null) {
        LogUtils.d("EventLogger", "$category $info")
        info ?: return
        scope.launch {
            // The database is looked up from the application instance on each insert.
            AppDatabase.getDatabase(BaseApplication.getInstance()).logInfoDao().insert(info)
        }
    }
}
