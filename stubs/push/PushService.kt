// Stand-in for the push SDK (its cloud connection and service are not part of this app): the
// SDK's service hands every message it receives to the app's push receiver as a broadcast to this
// package, with the message's fields as extras.
package push

import android.content.Context
import android.content.Intent

object PushService {
    const val ACTION_MESSAGE_RECEIVED = "com.nn.accelerator.box.push.MESSAGE_RECEIVED"

    /** The message kind, an Int (1 appointment, 2 feedback, 3 program). */
    const val EXTRA_MESSAGE_TYPE = "push_message_type"
    const val EXTRA_TITLE = "push_title"
    const val EXTRA_SUB_TITLE = "push_sub_title"
    const val EXTRA_TARGET_TYPE = "push_target_type"
    const val EXTRA_TARGET = "push_target"
    const val EXTRA_CONTENT = "push_content"

    /** Publish time in milliseconds. */
    const val EXTRA_PUBLISH_TIME = "push_publish_time"

    /** Delivers one message to the app, as the SDK does when the push cloud sends it. */
    fun deliver(
        context: Context,
        messageType: Int,
        title: String,
        subTitle: String? = null,
        targetType: String? = null,
        target: String? = null,
        content: String? = null,
        publishTime: Long = System.currentTimeMillis()
    ) {
        val intent = Intent(ACTION_MESSAGE_RECEIVED).setPackage(context.packageName)
            .putExtra(EXTRA_MESSAGE_TYPE, messageType)
            .putExtra(EXTRA_TITLE, title)
            .putExtra(EXTRA_SUB_TITLE, subTitle)
            .putExtra(EXTRA_TARGET_TYPE, targetType)
            .putExtra(EXTRA_TARGET, target)
            .putExtra(EXTRA_CONTENT, content)
            .putExtra(EXTRA_PUBLISH_TIME, publishTime)
        context.sendBroadcast(intent)
    }
}
