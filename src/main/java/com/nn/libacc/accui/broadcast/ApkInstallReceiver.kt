/*
 * Turns system package broadcasts into app events. For an install or replace, it reads the package
 * name from the intent data, posts it with code 1 on the "local_list_update" and
 * "game_list_update" RxBus channels, and tells AppInstallManager. For a removal, it posts code 2
 * on the same two channels and does nothing else.
 */
package com.nn.libacc.accui.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.nn.app.install.AppInstallManager
import com.nn.common.bean.acc.LocalGameUpdateParam
import com.nn.common.rxbus.RxBus
import com.nn.common.utils.LogUtils
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

/**
 * 安装卸载广播接收器
 */
class ApkInstallReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        // 添加应用的安装广播
        if (intent?.action.equals(Intent.ACTION_PACKAGE_ADDED) ||
            intent?.action.equals(Intent.ACTION_PACKAGE_REPLACED)) {
            // Package broadcasts carry data such as "package:com.example.app", and the second
            // piece after splitting on colons is the name. The return inside run leaves onReceive
            // entirely when the data is null or has no colon.
            val packageName = intent?.dataString?.run {
                LogUtils.log("接收安装广播：$this")
                val result = split(":")
                if (result.size < 2) {
                    return
                }
                result[1]
            } ?: return
            RxBus.getInstance().post("local_list_update",
                LocalGameUpdateParam(packageName, 1))
            RxBus.getInstance().post("game_list_update",
                LocalGameUpdateParam(packageName, 1))
            AppInstallManager.getInstance().onPackageAdded(packageName)
        }

        // 删除应用广播
        if (intent?.action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
            // Uses the same parsing, and a malformed value ends onReceive here too.
            intent?.dataString?.run {
                LogUtils.log("接收卸载广播：$this")
                val result = split(":")
                if (result.size < 2) {
                    return
                }
                result[1]
            }?.apply {
                // 收到删除广播
                RxBus.getInstance().post("local_list_update",
                    LocalGameUpdateParam(this, 2))
                RxBus.getInstance().post("game_list_update",
                    LocalGameUpdateParam(this, 2))
            }
        }
    }

}
