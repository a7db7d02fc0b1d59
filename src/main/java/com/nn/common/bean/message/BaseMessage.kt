/*
 * Parcelize writes every primary-constructor property, including the private unreadCount, so a
 * count set through setUnreadCount survives being passed in a Bundle or Intent.
 */
package com.nn.common.bean.message

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Summary row of one pushed message type on the message tab: the latest message of that type
 * and how many of its messages are unread.
 */
@Parcelize
class BaseMessage(
    val noticeId: Long,
    val title: String,
    val subTitle: String?,
    val read: Int,
    val publishTime: Long,
    val messageType: MessageType,
    private var unreadCount: Int = 0
) : Parcelable {

    fun setUnreadCount(count: Int) {
        unreadCount = count
    }

    fun getUnreadCount(): Int = unreadCount
}
