/*
 * Starts the main screen from the application context, which is why NEW_TASK is set. With
 * CLEAR_TOP and SINGLE_TOP, an existing instance of the target gets the intent in onNewIntent
 * instead of being recreated, and the screens above it are closed.
 */
package app.shared.common.util

import android.content.Intent
import android.net.Uri
import com.nn.common.base.BaseApplication

/** Moves between the app's top-level screens from places that hold no activity. */
object AppNavigator {
    /** Brings the main screen back to the front, closing the screens opened over it. */
    fun returnToMain() {
        val intent = Intent("com.nn.accelerator.box.activity.MainActivity", Uri.parse("nnapp://app.example/main"))
            .setPackage(BaseApplication.getContext().packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        BaseApplication.getContext().startActivity(intent)
    }
}
