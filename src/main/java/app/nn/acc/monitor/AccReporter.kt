/*
 * Notices are logged and then broadcast; error reports and events are only written to the debug
 * log.
 */
package app.nn.acc.monitor

import android.content.Context
import android.content.Intent
import com.nn.common.utils.LogUtils

/**
 * Reports of the acceleration service. Notices (4 = started, 6 = stopped) are also broadcast to
 * the app's own package, since the service runs in its own process; error reports (32) and events
 * (7 = stopped for a node switch, 41 = normal stop) are logged.
 */
object AccReporter {
    private const val TAG = "AccReporter"

    /** Action of the notice broadcast; the extra "code" carries the notice code. */
    const val ACTION_NOTICE = "com.nn.libacc.action.notice"

    fun showNotice(context: Context, code: Int) {
        LogUtils.d(TAG, "notice code=$code")
        // setPackage makes the intent explicit to this app, so only its own receivers get it and
        // read the code from the "code" extra.
        context.sendBroadcast(
            Intent(ACTION_NOTICE).setPackage(context.packageName).putExtra("code", code),
        )
    }

    fun report(context: Context, code: Int, msg: String) {
        LogUtils.d(TAG, "report code=$code msg=$msg")
    }

    fun reportEvent(context: Context, code: Int) {
        LogUtils.d(TAG, "event code=$code")
    }
}
