/*
 * Checks runtime permissions, asks for the missing ones through a one-off ActivityResult
 * registration, and offers a dialog that leads to the app's details page in system settings. Each
 * request registers its own launcher under a fresh key and unregisters it when the answer arrives,
 * so the callbacks of overlapping requests stay apart.
 */
package com.nn.common.utils

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.nn.common.R
import java.util.concurrent.atomic.AtomicInteger

/** Runtime permissions: the check, the system prompt with a result callback, and the way to the app's settings page. */
object PermissionUtils {
    /**
     * Fine and coarse location asked together; hasPermissions needs both granted.
     */
    val LOCATION_PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /**
     * Appended to the registry key so each request gets its own key even when callers reuse a
     * requestCode; example keys: permission_7_1, then permission_7_2.
     */
    private val nextKey = AtomicInteger()

    /** True when every one of [permissions] is granted. */
    fun hasPermissions(activity: Activity, permissions: Array<String>): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }

    /**
     * Shows the system prompt for [permissions] and tells [onResult] whether all of them are granted.
     * Permissions already held answer at once. [requestCode] names the request in the activity's
     * result registry.
     */
    fun requestPermissions(
        activity: FragmentActivity, permissions: Array<String>, requestCode: Int, onResult: (granted: Boolean) -> Unit
    ) {
        // With nothing to ask, onResult runs before this function returns and no launcher is
        // registered.
        if (hasPermissions(activity, permissions)) {
            onResult(true)
            return
        }
        // Declared before it is assigned so the callback can unregister its own launcher; the
        // callback runs only after launch, when the variable is already set.
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "permission_${requestCode}_${nextKey.incrementAndGet()}",
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            // The contract gives an empty map when the request is cancelled, and that counts as
            // refused; otherwise every permission must be granted.
            onResult(result.isNotEmpty() && result.values.all { it })
        }
        launcher.launch(permissions)
    }

    /**
     * Explains why a refused permission is needed. [onResult] gets true when the user chose to go to
     * the settings, whose app-details page is then opened, and false when the dialog was declined.
     */
    fun showSettingsDialog(activity: Activity, title: String, content: String, onResult: (gotoSetting: Boolean) -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(content)
            .setCancelable(false)
            .setPositiveButton(R.string.common_setting) { _, _ ->
                activity.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                )
                // Runs right after the settings page starts, without waiting for the user to
                // return, so the caller has to check the permission again later.
                onResult(true)
            }
            .setNegativeButton(R.string.cancel) { _, _ -> onResult(false) }
            .show()
    }
}
