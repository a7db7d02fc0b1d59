package com.nn.common.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A console seen behind the box with the game picked for it; table `device`. [game] is stored
 * as JSON. Rows are read back in insertion order, which is the order the device list shows.
 */
@Entity(tableName = "device")
data class DeviceGameBean(
    @PrimaryKey
    var ipMac: String = "",
    var game: GameBean? = null,
    var name: String? = null,
    var ip: String? = null,
    var mac: String? = null,
    var type: String? = null,
    var connected: Boolean = false
)
