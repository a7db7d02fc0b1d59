/*
 * Holds one banner entry; Parcelize generates its Parcelable code, and it also implements
 * Serializable, so either mechanism can carry it.
 */
package com.nn.common.bean.other

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BannerBean(
    val gameBaseId: String?,
    val bannerType: Int,
    val hits: Int,//点击次数
    val id: Int,//每条广告id
    val imgUrl: String,//每条广告图片链接地址
    val target: String,//每条广告跳转地址
    val targetType: Int,//跳转类型
    val intro:String,
    val tips: String,
    val title:String
):Parcelable,Serializable
