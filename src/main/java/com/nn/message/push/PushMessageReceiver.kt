/*
 * onReceive checks the action and sign-in, builds a JPushMessage from the intent extras, then
 * hands the work to a background coroutine kept alive by goAsync, where the insert, the event and
 * the badge refresh run in that order.
 */
package com.nn.message.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.lib.common.manager.MessageRefresher
import com.nn.common.bean.message.MessageType
import com.nn.common.bean.other.JPushReceiverEvent
import com.nn.common.config.AppConfig
import com.nn.common.db.dao.AppDatabase
import com.nn.common.db.table.JPushMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import push.PushService

/**
 * Receives the messages the push service delivers and stores each one, unread, for the signed-in
 * user; then tells the screens (JPushReceiverEvent) and the tab badge. Dropped when signed out.
 */
class PushMessageReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != PushService.ACTION_MESSAGE_RECEIVED) return
        val userId = AppConfig.getUserId()
        // No token or a user id of 0 counts as signed out, so the message is dropped.
        if (AppConfig.getToken().isNullOrEmpty() || userId == 0L) return
        val typeValue = intent.getIntExtra(PushService.EXTRA_MESSAGE_TYPE, -1)
        // Type values outside MessageType are dropped.
        val type = MessageType.values().firstOrNull { it.value == typeValue } ?: return
        val message = JPushMessage(
            userId = userId,
            title = intent.getStringExtra(PushService.EXTRA_TITLE).orEmpty(),
            subTitle = intent.getStringExtra(PushService.EXTRA_SUB_TITLE),
            read = 0,
            publishTime = intent.getLongExtra(PushService.EXTRA_PUBLISH_TIME, System.currentTimeMillis()),
            msgType = type.value.toString(),
            content = intent.getStringExtra(PushService.EXTRA_CONTENT),
            targetType = intent.getStringExtra(PushService.EXTRA_TARGET_TYPE),
            target = intent.getStringExtra(PushService.EXTRA_TARGET),
            messageType = type
        )
        // The coroutine runs after onReceive returns, so it holds the application context rather
        // than the receiver's.
        val appContext = context.applicationContext
        // goAsync keeps the broadcast pending after onReceive returns, until finish runs in the
        // finally below, even when the insert throws.
        val pending = goAsync()
        scope.launch {
            try {
                AppDatabase.getDatabase(appContext).jpushMessageDao().insert(message)
                // Posted after the insert, so screens reloading from the table on this event see
                // the new row.
                EventBus.getDefault().post(JPushReceiverEvent())
                MessageRefresher.refresh(true)
            } finally {
                pending.finish()
            }
        }
    }

    companion object {
        /**
         * SupervisorJob keeps one failed insert from cancelling the shared scope for later
         * messages.
         */
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
}
