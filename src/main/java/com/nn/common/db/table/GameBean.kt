package com.nn.common.db.table

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A game as the backend describes it; table `games`. [areaDTOS] is stored as JSON,
 * [labelDTOS]/[tipDTOS] hold the raw JSON text.
 */
@Parcelize
@Entity(tableName = "games")
data class GameBean(
    var isSelect: Boolean = false,
    @PrimaryKey
    var gameBaseId: String = "",
    var location: Int? = null,
    var backgroundImage: String? = null,
    var downloadUrl: String? = null,
    var packName: String? = null,
    var name: String = "",
    var foreignName: String? = null,
    var gamePic: String? = null,
    var gameThumb: String = "",
    var intro: String? = null,
    var introUrl: String? = null,
    var areaDTOS: List<AreaDTO>? = null,
    var labelDTOS: String? = null,
    var tipDTOS: String? = null,
    var md5: String? = null,
    var middleImage: String? = null,
    var signature: String? = null,
    var gameVersion: String? = null,
    var versionCode: Long? = null,
    var score: Double? = null,
    var isFree: Int? = null,
    var subscript: String? = null,
    var playNum: String? = null,
    var isStar: Boolean = false,
    var isShowLink: Boolean = false,
    var isReserve: Boolean = false,
    var isUserReserve: Boolean = false,
    var reserveNum: String? = null,
    var packSize: String? = null,
    var packUpdateDate: String? = null,
    var reserveDate: String? = null,
    var areaId: String = "",
    var serverAddr: String = ""
) : Parcelable {
    /** Download record of this game, attached while it is shown or downloaded; not a column. */
    @IgnoredOnParcel
    @Ignore
    var state: DownloadInfo? = null

    /** Size of the package in bytes, taken from the download record; not a column. */
    @IgnoredOnParcel
    @Ignore
    var fileLength: Long = 0

    /** Countdown label shown on the download button instead of an action; not a column. */
    @IgnoredOnParcel
    @Ignore
    var countTime: String? = null
}
