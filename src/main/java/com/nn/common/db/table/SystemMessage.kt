package com.nn.common.db.table

import android.os.Parcelable
import androidx.room.Entity
import com.nn.common.bean.message.MessageType
import kotlinx.parcelize.Parcelize

/**
 * A system notice of one user; table `messages_system`. [noticeType] 1 shows [content],
 * 2 opens [tagetUrl] in the app, 3 hands [tagetUrl] to an outside opener. [read] is 0 or 1.
 */
@Parcelize
@Entity(tableName = "messages_system", primaryKeys = ["noticeId", "userId"])
data class SystemMessage(
    var noticeId: Long = 0,
    var userId: Long = 0,
    var title: String = "",
    var digest: String? = null,
    var read: Int = 0,
    var publishTime: Long = 0,
    var content: String? = null,
    var noticeType: Int? = null,
    var tagetUrl: String? = null,
    var messageType: MessageType = MessageType.SYSTEM
) : Parcelable
