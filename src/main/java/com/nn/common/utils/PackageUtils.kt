/*
 * Reads version codes from the package manager and passes sign-in on to SignInService.
 */
package com.nn.common.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.pm.PackageInfoCompat
import signin.SignInService

object PackageUtils {
    /**
     * The deprecated Int versionCode of this app's own package. The 0 fallback covers only the
     * declared NameNotFoundException.
     */
    @Suppress("DEPRECATION")
    fun getVersionCode(context: Context): Int = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode
    } catch (e: PackageManager.NameNotFoundException) {
        0
    }

    /** The installed version of [packageName], or -1 when it is not installed. */
    fun getInstalledVersionCode(context: Context, packageName: String?): Long {
        if (packageName.isNullOrEmpty()) return -1
        return try {
            // PackageInfoCompat gives the long code on every API level; -1 marks an empty name or
            // a package that is not installed.
            PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(packageName, 0))
        } catch (e: PackageManager.NameNotFoundException) {
            -1
        }
    }

    /** Opens sign-in. */
    fun gotoLogin(context: Context) = SignInService.open(context)

    /**
     * The same call as gotoLogin.
     */
    fun openLogin(context: Context) = SignInService.open(context)
}
