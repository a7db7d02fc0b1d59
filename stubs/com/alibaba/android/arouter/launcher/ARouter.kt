// Stand-in for ARouter (com.alibaba:arouter-api): resolves a route path to the app's activity whose
// @Route declares it, reading the annotations of the activities in the manifest.
package com.alibaba.android.arouter.launcher

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route

class ARouter private constructor() {
    lateinit var context: Context
        private set
    private val routes = mutableMapOf<String, Class<*>>()

    fun build(path: String): Postcard = Postcard(path)

    fun find(path: String): Class<*>? = routes[path]

    companion object {
        private val instance = ARouter()

        @JvmStatic
        fun getInstance(): ARouter = instance

        @JvmStatic
        fun init(application: Application) {
            instance.context = application
            val activities = application.packageManager
                .getPackageInfo(application.packageName, PackageManager.GET_ACTIVITIES).activities ?: return
            for (activity in activities) {
                val type = try {
                    Class.forName(activity.name)
                } catch (e: ClassNotFoundException) {
                    continue
                }
                // Only activities in the manifest get routes here, unlike ARouter, which also
                // routes fragments and services from its generated route tables.
                type.getAnnotation(Route::class.java)?.let { instance.routes[it.path] = type }
            }
        }
    }
}
