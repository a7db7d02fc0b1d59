/*
 * Builds and launches an ACTION_VIEW intent that opens an APK file in the system installer, using
 * one lazily created shared instance.
 */
package lib.core.common.download

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

/** Hands a downloaded APK to the system package installer. */
class ApkInstaller private constructor() {

    /** Opens the installer for [apkPath], shared through the app's FileProvider. */
    fun install(context: Context, apkPath: String) {
        // The authority must match a FileProvider declared as the package name plus
        // ".fileProvider", and the file must lie under its configured paths, or getUriForFile
        // throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileProvider", File(apkPath))
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "application/vnd.android.package-archive")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    companion object {
        private val shared by lazy { ApkInstaller() }

        @JvmStatic
        fun getInstance(): ApkInstaller = shared
    }
}
