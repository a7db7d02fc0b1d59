package com.nn.common.db.table

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One server area of a game, kept inside [GameBean.areaDTOS] (stored there as JSON).
 */
@Parcelize
data class AreaDTO(
    var areaId: String? = null,
    var areaName: String? = null,
    var serverAddr: String = "",
    var selected: Boolean = false
) : Parcelable
