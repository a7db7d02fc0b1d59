/*
 * Sets up process-wide services once at process start: it stores the instance the static helpers
 * read, starts ARouter, listens for package installs, replacements and removals through
 * ApkInstallReceiver, and turns default-network changes into OnNetChanged events on EventBus. The
 * instance is lateinit, so getInstance and getContext throw if called before onCreate has run.
 */
package com.nn.common.base

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import com.alibaba.android.arouter.launcher.ARouter
import com.nn.common.bean.other.OnNetChanged
import com.nn.libacc.accui.broadcast.ApkInstallReceiver
import org.greenrobot.eventbus.EventBus

/**
 * The application: keeps the process-wide instance the helpers read, starts the router and posts
 * [OnNetChanged] whenever the default network comes or goes.
 */
open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set before anything else so that code run during the steps below can already reach
        // getContext.
        instance = this
        ARouter.init(this)
        // Package broadcasts are implicit: since Android 8 only a receiver registered at run time gets them.
        registerReceiver(ApkInstallReceiver(), IntentFilter().apply {
            addAction(Intent.ACTION_PACKAGE_ADDED)
            addAction(Intent.ACTION_PACKAGE_REPLACED)
            addAction(Intent.ACTION_PACKAGE_REMOVED)
            // Package broadcasts carry a package: data URI, so without this scheme the filter
            // would match none of them.
            addDataScheme("package")
        })
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Callbacks arrive on a connectivity thread, not the main thread, and onAvailable fires at
        // once if a default network already exists.
        connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                EventBus.getDefault().post(OnNetChanged(true))
            }

            override fun onLost(network: Network) {
                EventBus.getDefault().post(OnNetChanged(false))
            }
        })
    }

    companion object {
        private lateinit var instance: BaseApplication

        @JvmStatic
        fun getInstance(): BaseApplication = instance

        @JvmStatic
        fun getContext(): Context = instance.applicationContext

        /** Lower-case device brand, e.g. "vivo". */
        @JvmStatic
        fun getDeviceBrand(): String = Build.BRAND.lowercase()
    }
}
