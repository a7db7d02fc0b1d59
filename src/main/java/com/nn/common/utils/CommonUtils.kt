/*
 * Collects helpers that read screen size, night mode and network state from the platform, open
 * URLs, and forward boolean preferences to SpUtils. It also holds one shared Handler, stored by
 * setHandler and read by getHandler. The connected checks look only at the default network, while
 * the enabled checks scan every network's capabilities.
 */
package com.nn.common.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Handler
import com.nn.common.base.BaseApplication

/** Screen, network, browser and preference helpers shared by the screens. */
object CommonUtils {
    /**
     * The only reference held: a later setHandler replaces it, and getHandler returns null until
     * the first setHandler call.
     */
    private var handler: Handler? = null

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /**
     * True only when a default network exists and reports itself connected; having no active
     * network gives false.
     */
    @Suppress("DEPRECATION")
    fun isNetworkConnected(context: Context): Boolean =
        connectivity(context).activeNetworkInfo?.isConnected == true

    fun isNetworkAvailable(context: Context): Boolean = isNetworkConnected(context)

    @Suppress("DEPRECATION")
    fun isWifiConnected(context: Context): Boolean {
        // Unlike isWifiEnabled, this checks only the default network, so Wi-Fi that is up but not
        // the default gives false here.
        val info = connectivity(context).activeNetworkInfo
        return info != null && info.isConnected && info.type == ConnectivityManager.TYPE_WIFI
    }

    /** True while a Wi-Fi network is up, whether or not it is the default one. */
    fun isWifiEnabled(context: Context): Boolean = hasTransport(context, NetworkCapabilities.TRANSPORT_WIFI)

    /** True while a cellular network is up, whether or not it is the default one. */
    fun isMobileEnabled(context: Context): Boolean = hasTransport(context, NetworkCapabilities.TRANSPORT_CELLULAR)

    /**
     * Masks the night bits of uiMode; an undefined night setting counts as false.
     */
    fun isNightMode(): Boolean =
        BaseApplication.getContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
            Configuration.UI_MODE_NIGHT_YES

    /** Opens the url in the browser; nothing happens for an empty url or when no app handles it. */
    fun openBrowser(context: Context, url: String?) {
        if (url.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // A context outside an activity has no task to start into, so NEW_TASK is needed for
        // startActivity to accept the intent.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // When no app can handle the intent, startActivity throws, and the exception is caught
        // here so the call does nothing.
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun openUrl(context: Context, url: String?) = openBrowser(context, url)

    fun getBoolean(key: String, def: Boolean): Boolean = SpUtils.getBoolean(key, def)

    fun putBoolean(key: String, value: Boolean) = SpUtils.putBoolean(key, value)

    /** Installs the handler that box requests tell, through arg1, whether the box answered (0) or not (1). */
    fun setHandler(handler: Handler) {
        this.handler = handler
    }

    fun getHandler(): Handler? = handler

    private fun connectivity(context: Context) =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private fun hasTransport(context: Context, transport: Int): Boolean {
        val cm = connectivity(context)
        // Scans every network and not just the default, so a Wi-Fi network that is up counts even
        // while traffic goes over cellular. A network whose capabilities come back null is
        // skipped.
        return cm.allNetworks.any { cm.getNetworkCapabilities(it)?.hasTransport(transport) == true }
    }
}
