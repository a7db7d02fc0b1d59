/*
 * Holds one console row's router facts together with the state the app adds to it. The app-side
 * fields change in place while the row is shown.
 */
package com.nn.box.bean

import com.nn.common.db.table.GameBean

/**
 * A console row of the box tab: what the router reports about it ([status] as the router gives it),
 * whether it is attached now, the game picked for it, its icon, its row [key] (a hash of ip and mac)
 * and [id], the backend's plate id of its platform.
 */
class DeviceBean(
    var name: String? = null,
    var ip: String? = null,
    var mac: String? = null,
    var status: Int? = null,
    var type: String? = null
) {
    var id: Int? = null
    var key: String? = null
    var currentGame: GameBean? = null
    var isConnected: Boolean = false
    /**
     * 0 means no icon; the row binder then leaves the icon view unchanged.
     */
    var imgResId: Int = 0
}
