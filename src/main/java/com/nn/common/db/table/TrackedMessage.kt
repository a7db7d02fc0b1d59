package com.nn.common.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One tracked message, keyed by its text; table `tracked_message`.
 */
@Entity(tableName = "tracked_message")
data class TrackedMessage(
    @PrimaryKey
    var info: String = ""
)
