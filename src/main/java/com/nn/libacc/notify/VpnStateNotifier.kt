/*
 * Sends the accelerating state as an int extra, one broadcast per call.
 */
package com.nn.libacc.notify

import android.content.Context
import android.content.Intent

/** Answers the state query of the app (key 1): a broadcast to the app's own package. */
object VpnStateNotifier {
    const val ACTION_VPN_STATE = "com.nn.libacc.action.vpn_state"

    /** 11 = accelerating, 12 = not accelerating. */
    const val EXTRA_STATE = "state"

    fun notifyState(context: Context, state: Int) {
        // setPackage limits delivery to receivers inside this app.
        context.sendBroadcast(
            Intent(ACTION_VPN_STATE).setPackage(context.packageName).putExtra(EXTRA_STATE, state),
        )
    }
}
