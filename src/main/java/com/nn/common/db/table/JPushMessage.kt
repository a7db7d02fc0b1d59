package com.nn.common.db.table

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.nn.common.bean.message.MessageType
import kotlinx.parcelize.Parcelize

/**
 * A pushed message of one user; table `messages_jpush`. [msgType] holds the
 * `MessageType.value` text the queries filter on; [read] is 0 or 1; [targetType] "1" opens the
 * [target] URL, "2" the [target] game, "3" shows [content].
 */
@Parcelize
@Entity(tableName = "messages_jpush")
data class JPushMessage(
    @PrimaryKey(autoGenerate = true)
    var noticeId: Long = 0,
    var userId: Long = 0,
    var title: String = "",
    var subTitle: String? = null,
    var read: Int = 0,
    var publishTime: Long = 0,
    var msgType: String = "",
    var icon: String? = null,
    var matchImg: String? = null,
    var content: String? = null,
    var targetType: String? = null,
    var target: String? = null,
    var messageType: MessageType = MessageType.PROGRAM
) : Parcelable
