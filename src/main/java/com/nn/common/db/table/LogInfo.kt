package com.nn.common.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Task type labels are stored as literal text; changing a value changes its matches.
 */
const val ACCELERATE_TASK = "加速任务"
const val DOWNLOAD_TASK = "下载任务"
const val INSTALL_TASK = "安装任务"

/**
 * One business log entry (accelerate, download or install task); table `log_info`.
 * An [id] of 0 lets the database assign the next one.
 */
@Entity(tableName = "log_info")
data class LogInfo(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var type: String = "",
    var gameBaseId: String = "",
    var gameName: String = "",
    var fileLength: String = "",
    var area: String = "",
    var result: String = "",
    var baseInfo: String = ""
)
