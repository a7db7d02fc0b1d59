package com.nn.libdownload.bean

import androidx.core.app.NotificationCompat
import com.nn.common.db.table.GameBean

/** One game's download notification: its id, its builder (rebuilt on progress) and the game. */
data class NotificationPack(
    val notificationId: Int,
    var lastUpdate: Long,
    val builder: NotificationCompat.Builder,
    val game: GameBean?
)
