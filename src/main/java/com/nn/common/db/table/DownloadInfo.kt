package com.nn.common.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey
import lib.core.data.model.state.DownloadStatus

/**
 * The download record of one game; table `download_info`. [state] is stored by ordinal,
 * [convertError] as JSON.
 */
@Entity(tableName = "download_info")
data class DownloadInfo(
    var recordTime: Long = System.currentTimeMillis(),
    @PrimaryKey
    var gameBaseId: String = "",
    var gameName: String = "",
    var downloadUrl: String? = null,
    var savedPath: String? = null,
    var fileLength: Long = 0,
    var downloadedLength: Long = 0,
    var percent: Int = 0,
    var versionCode: Long? = null,
    var state: DownloadStatus = DownloadStatus.IDLE,
    var convertError: ConvertError? = null,
    var packageName: String? = null,
    var formatProgress: String? = null,
    var formatSpeed: String? = null,
    var signature: String? = null
)
