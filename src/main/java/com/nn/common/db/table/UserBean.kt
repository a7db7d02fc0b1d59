package com.nn.common.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The signed-in user as the backend returns it; table `users` (one row while signed in).
 */
@Entity(tableName = "users")
data class UserBean(
    @PrimaryKey
    var userId: Long = 0,
    var token: String = "",
    var userUrl: String? = null,
    var telNum: String? = null,
    var nickName: String? = null,
    var nnNumber: String? = null,
    var countryCode: Int? = null,
    var email: String? = null,
    var userType: String? = null,
    var sex: String? = null,
    var birthday: String? = null,
    var regionCode: String? = null,
    var isLimitFree: Int? = null,
    var createTime: String? = null,
    var updaeTime: String? = null,
    var localTimeStamp: Long = 0,
    var provinceId: Int? = null,
    var cityId: Int? = null,
    var provinceName: String? = null,
    var cityName: String? = null,
    var userUrlNn: String? = null,
    var signature: String? = null
)
