/*
 * Builds the title, message and two buttons at construction: the negative one only dismisses, and
 * the positive one starts a settings intent chosen by Android version.
 */
package app.lib.common.dialog

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import com.nn.common.R

/** Asks the user to turn notifications on; confirming opens the app's notification settings. */
class PromptDialog(context: Context) : AlertDialog(context) {

    init {
        setTitle(R.string.message_notify_title)
        setMessage(context.getString(R.string.message_notify_content))
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.message_notify_later)) { _, _ -> dismiss() }
        // AlertDialog closes itself after a button click, so this listener need not dismiss.
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.message_notify_open)) { _, _ ->
            openNotificationSettings()
        }
    }

    private fun openNotificationSettings() {
        // From API 26 (O) there is a per-app notification screen addressed by a package extra;
        // older versions open the app's details page through a package: URI.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        }
        context.startActivity(intent)
    }
}
