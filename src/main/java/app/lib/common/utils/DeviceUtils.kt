/*
 * Answers device checks; here, whether NotificationManagerCompat reports notifications as allowed
 * for the context's app.
 */
package app.lib.common.utils

import android.content.Context
import androidx.core.app.NotificationManagerCompat

object DeviceUtils {
    /** True when the user lets the app post notifications. */
    fun isNotificationEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()
}
