/*
 * Built by BaseApplication's default-network callback: true from onAvailable, false from onLost.
 */
package com.nn.common.bean.other

/** The default network came ([isConnected] true) or went. */
class OnNetChanged(private val connected: Boolean) {
    fun isConnected(): Boolean = connected
}
