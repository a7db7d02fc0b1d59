/*
 * Each refresh launches on a background scope, adds the unread system messages to the unread
 * pushed messages of three types, and posts the sum on MessageBus when it differs from the last
 * posted value or when forced.
 */
package app.lib.common.manager

import app.lib.common.bus.MessageBus
import com.nn.common.base.BaseApplication
import com.nn.common.bean.message.MessageType
import com.nn.common.config.AppConfig
import com.nn.common.db.dao.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Counts the signed-in user's unread messages and posts the total under "msg_unread_count" for the
 * message tab's badge.
 */
object MessageRefresher {
    const val KEY_UNREAD_COUNT = "msg_unread_count"
    /**
     * SupervisorJob keeps one failed refresh from cancelling the scope for later ones.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Starts at -1 so the first refresh posts even a count of 0.
     */
    private var lastCount = -1

    /** Posts the count when it changed since the last refresh, or always when [force]. */
    fun refresh(force: Boolean) {
        scope.launch {
            val userId = AppConfig.getUserId()
            val db = AppDatabase.getDatabase(BaseApplication.getContext())
            val jpushDao = db.jpushMessageDao()
            var count = db.systemMessageDao().countUnread(userId)
            for (type in listOf(MessageType.APPOINTMENT, MessageType.FEEDBACK, MessageType.PROGRAM)) {
                count += jpushDao.countUnread(userId, type.value.toString())
            }
            if (force || count != lastCount) {
                lastCount = count
                MessageBus.get().post(KEY_UNREAD_COUNT, count)
            }
        }
    }
}
