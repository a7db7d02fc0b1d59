package com.nn.common.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The area (server) last chosen for a game; table `game_area`.
 */
@Entity(tableName = "game_area")
data class GameArea(
    @PrimaryKey
    var gameBaseId: String = "",
    var areaId: String? = null,
    var serverAddr: String? = null
)
