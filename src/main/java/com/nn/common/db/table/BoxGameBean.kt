package com.nn.common.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A game accelerated on a box device; table `box_acc_games`. [gameBean] is stored
 * as JSON.
 */
@Entity(tableName = "box_acc_games")
data class BoxGameBean(
    var userId: Long = 0,
    var deviceName: String = "",
    var gameBean: GameBean = GameBean(),
    @PrimaryKey
    var gameId: String = "",
    var time: Long = 0
)
