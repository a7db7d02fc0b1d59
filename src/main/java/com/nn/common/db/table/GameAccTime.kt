package com.nn.common.db.table

import androidx.room.Entity

/**
 * Acceleration time of one game for one user; table `game_acc_time`.
 */
@Entity(tableName = "game_acc_time", primaryKeys = ["gameBaseId", "userId"])
data class GameAccTime(
    var gameBaseId: String = "",
    var userId: Long = 0,
    var time: Long = 0
)
