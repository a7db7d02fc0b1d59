package com.nn.common.db.table

import androidx.room.Entity

/**
 * A search history entry; table `search_history`, one row per ([type], [content]).
 */
@Entity(tableName = "search_history", primaryKeys = ["type", "content"])
data class HistoryBean(
    var content: String = "",
    var type: Int = 0,
    var time: Long = 0
)
