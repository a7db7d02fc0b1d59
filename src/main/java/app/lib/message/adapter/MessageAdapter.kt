/*
 * Items are held in one list of Parcelables: getItemViewType picks a row type by class,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder casts the item for that
 * holder. submit replaces the whole list and rebinds every row. A program tap reports the notice
 * id to the fragment before navigating through ARouter.
 */
package app.lib.message.adapter

import android.content.Intent
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.modules.message.databinding.MessageItemProgramBinding
import app.modules.message.databinding.MessageItemTypesBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.nn.common.bean.message.BaseMessage
import com.nn.common.bean.message.MessageType
import com.nn.common.db.table.JPushMessage
import com.nn.message.R
import com.nn.message.activity.MessageListActivity
import com.nn.message.fragment.MessageFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The message tab's rows: one summary per pushed type ([BaseMessage]: latest message and unread
 * count; a tap opens that type's list) and the program messages ([JPushMessage]; a tap opens
 * their target).
 */
class MessageAdapter(private val fragment: MessageFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = mutableListOf<Parcelable>()
    /**
     * Shared by all rows; RecyclerView binds on the main thread, so it is used from that thread
     * only.
     */
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    fun submit(list: List<Parcelable>) {
        // Clears and copies, so later changes to the caller's list do not reach the adapter; every
        // row is then rebound, without item animations.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun isEmpty(): Boolean = items.isEmpty()

    override fun getItemCount(): Int = items.size

    /**
     * Only BaseMessage counts as a summary; every other item is cast to JPushMessage when bound,
     * so submit must hold only these two types.
     */
    override fun getItemViewType(position: Int): Int = if (items[position] is BaseMessage) TYPE_SUMMARY else TYPE_PROGRAM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_SUMMARY) {
            SummaryHolder(MessageItemTypesBinding.inflate(inflater, parent, false))
        } else {
            ProgramHolder(MessageItemProgramBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SummaryHolder -> holder.bind(items[position] as BaseMessage)
            is ProgramHolder -> holder.bind(items[position] as JPushMessage)
        }
    }

    private inner class SummaryHolder(val binding: MessageItemTypesBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(message: BaseMessage) {
            // Feedback has its own icon; every other type shows the appointment one.
            binding.ivIcon.setImageResource(
                if (message.messageType == MessageType.FEEDBACK) R.drawable.message_ic_feedback
                else R.drawable.message_ic_appointment
            )
            binding.tvTitle.text = message.title
            binding.tvSubTitle.text = message.subTitle
            // publishTime is taken as milliseconds since the epoch and shown in the device's time
            // zone.
            binding.tvTime.text = timeFormat.format(Date(message.publishTime))
            val unread = message.getUnreadCount()
            // Caps the text at three characters: 150 unread shows "99+", 99 shows "99", and 0
            // hides the badge.
            binding.tvUnreadCount.text = if (unread > 99) "99+" else unread.toString()
            binding.tvUnreadCount.visibility = if (unread > 0) View.VISIBLE else View.GONE
            binding.root.setOnClickListener {
                val context = it.context
                // Passes the type's numeric value under the key that MessageListActivity defines.
                context.startActivity(
                    Intent(context, MessageListActivity::class.java)
                        .putExtra(MessageListActivity.messageTypeKey(), message.messageType.value)
                )
            }
        }
    }

    private inner class ProgramHolder(val binding: MessageItemProgramBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(message: JPushMessage) {
            binding.tvTitle.text = message.title
            binding.tvSubTitle.text = message.subTitle
            binding.tvTime.text = timeFormat.format(Date(message.publishTime))
            // Only read == 0 shows the marker; any other value hides it.
            binding.viewUnread.visibility = if (message.read == 0) View.VISIBLE else View.GONE
            binding.root.setOnClickListener {
                // Reported before navigation, so the fragment hears of the tap even if no screen
                // opens.
                fragment.clickNotice(message.noticeId)
                openTarget(message)
            }
        }
    }

    /** targetType "1" opens the url in [JPushMessage.target], "2" the game it names, "3" shows the content. */
    private fun openTarget(message: JPushMessage) {
        // Empty text and the literal "null" count as no target, so types 1 and 2 then open
        // nothing; type 3 needs no target.
        val target = message.target?.takeIf { it.isNotEmpty() && it != "null" }
        // Any other targetType opens nothing.
        when (message.targetType) {
            "1" -> target?.let {
                ARouter.getInstance().build("/common/WebActivity")
                    .withString("WEB_TITLE", message.title)
                    .withString("WEB_URL", it)
                    .navigation()
            }
            "2" -> target?.let {
                ARouter.getInstance().build("/acc/accelerate/GameAccActivity")
                    .withString("GAME_BASE_ID", it)
                    .navigation()
            }
            "3" -> ARouter.getInstance().build("/common/WebActivity")
                .withString("WEB_TITLE", message.title)
                .withString("web_content_smart", message.content)
                .navigation()
        }
    }

    companion object {
        /**
         * These values only pair getItemViewType with onCreateViewHolder; any two distinct values
         * would do.
         */
        private const val TYPE_SUMMARY = 1
        private const val TYPE_PROGRAM = 2
    }
}
