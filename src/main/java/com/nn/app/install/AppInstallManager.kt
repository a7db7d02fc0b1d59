/*
 * Each added package is checked on an IO coroutine against every download record in the database;
 * a match logs it and posts an InstallEvent, and no match does nothing. One eagerly built instance
 * is shared through getInstance.
 */
package com.nn.app.install

import com.nn.common.base.BaseApplication
import com.nn.common.bean.other.InstallEvent
import com.nn.common.db.dao.AppDatabase
import com.nn.common.utils.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Sees installs of the games the app downloaded: an added package that matches a download
 * record's package is the install of that download, and [InstallEvent] is posted for it.
 */
class AppInstallManager private constructor() {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun onPackageAdded(packageName: String) {
        scope.launch {
            val records = AppDatabase.getDatabase(BaseApplication.getContext()).downloadInfoDao().getAll()
            if (records.any { it.packageName == packageName }) {
                LogUtils.d(TAG, "install seen: $packageName")
                // InstallEvent is built with no arguments, so the matched package name is not
                // passed along.
                EventBus.getDefault().post(InstallEvent())
            }
        }
    }

    companion object {
        private const val TAG = "AppInstallManager"
        private val instance = AppInstallManager()

        fun getInstance(): AppInstallManager = instance
    }
}
