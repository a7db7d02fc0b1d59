package com.nn.common.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Help status of one game ([id]); table `game_helps`.
 */
@Entity(tableName = "game_helps")
data class GameHelpStatusBean(
    @PrimaryKey
    var id: String = "",
    var isUpdated: Boolean = false
)
