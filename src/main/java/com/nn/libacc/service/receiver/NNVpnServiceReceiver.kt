/*
 * Lets other components drive NNVpnService through broadcasts whose integer "key" extra picks the
 * action. Key 1 reports a state through VpnStateNotifier, 4 and 6 disconnect, and 5 connects using
 * settings read from the other extras. Key 2 and any other value do nothing.
 */
package com.nn.libacc.service.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.VpnService
import com.nn.libacc.notify.VpnStateNotifier
import com.nn.libacc.service.NNVpnService
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import java.lang.ref.SoftReference

class NNVpnServiceReceiver(vpnService: NNVpnService) : BroadcastReceiver() {

    /**
     * Held as a SoftReference, so once the service has been collected, onReceive silently ignores
     * every broadcast.
     */
    internal var mReference: SoftReference<NNVpnService> = SoftReference(vpnService)

    override fun onReceive(context: Context?, intent: Intent?) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        mReference.get()?.run {
            when (intent?.getIntExtra("key", 0)) {
                1 -> {
                    // 查询加速状态
                    if (getTun() == null || VpnService.prepare(this@run) != null) {
                        VpnStateNotifier.notifyState(this@run, 12)
                    } else {
                        VpnStateNotifier.notifyState(this@run, 11)
                    }
                }
                4 -> {
                    // 关闭vpn
                    disconnect()
                }
                6 -> {
                    disconnect()
                }
                2 -> {
                }
                5 -> {
                    //连接vpn
                    val configs = intent.getStringExtra("configs")
                    val gamePackageName = intent.getStringExtra("gamePackageName")
                    val extraPackNames = intent.getStringExtra("extraPackNames")
                    val allProxy = intent.getBooleanExtra("allProxy", false)
                    val dns = intent.getStringExtra("dns")
                    connect(configs!!,
                        gamePackageName!!,
                        extraPackNames,
                        dns,
                        allProxy)
                }
            }
        }
    }
}
