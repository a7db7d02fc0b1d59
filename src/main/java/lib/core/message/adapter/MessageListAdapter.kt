/*
 * Backs a RecyclerView with a mixed list of two message types and one footer row at the end.
 * addAll appends messages and clear drops them. The owner reports paging with setLoadMore, which
 * refreshes only the footer. The footer sits at index items.size, which is how getItemViewType
 * tells it apart, and it exists only while the list has items. Each message row binds a title,
 * optional content, a formatted time and an unread dot, and forwards taps with the item and the
 * view.
 */
package lib.core.message.adapter

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.modules.message.databinding.MessageItemFootBinding
import app.modules.message.databinding.MessageItemMsgBinding
import com.nn.common.db.table.JPushMessage
import com.nn.common.db.table.SystemMessage
import com.nn.message.R
import lib.core.message.listener.MessageClickListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A message list ([SystemMessage] notices or [JPushMessage]s) with a footer row that shows the
 * load-more state; a tap on a message goes to [listener].
 */
class MessageListAdapter(
    private val fragment: Fragment,
    private val listener: MessageClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = mutableListOf<Parcelable>()
    /**
     * Uses the device locale and is built once for all rows.
     */
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
    private var loading = false
    private var noMore = false

    /** [loading]: more pages follow and are being fetched; [noMore]: the last page is shown. */
    fun setLoadMore(loading: Boolean, noMore: Boolean) {
        this.loading = loading
        this.noMore = noMore
        // The footer's position equals items.size. With an empty list there is no footer to
        // refresh, so nothing is notified, and the new flags show once items arrive and the footer
        // is bound.
        if (items.isNotEmpty()) notifyItemChanged(items.size)
    }

    fun clear() {
        items.clear()
        // A full refresh is used because the footer disappears along with the messages.
        notifyDataSetChanged()
    }

    fun addAll(list: List<Parcelable>) {
        items.addAll(list)
        // notifyDataSetChanged also rebinds the footer, whose position moves by list.size.
        notifyDataSetChanged()
    }

    fun isEmpty(): Boolean = items.isEmpty()

    /** The messages plus the footer, which only shows under a non-empty list. */
    override fun getItemCount(): Int = if (items.isEmpty()) 0 else items.size + 1

    /**
     * With 3 messages, positions 0..2 are messages and position 3 is the footer.
     */
    override fun getItemViewType(position: Int): Int = if (position == items.size) TYPE_FOOT else TYPE_MESSAGE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Rows inflate with the fragment's context, so the fragment must be attached when rows are
        // created, or requireContext throws IllegalStateException.
        val inflater = LayoutInflater.from(fragment.requireContext())
        return if (viewType == TYPE_FOOT) {
            FootHolder(MessageItemFootBinding.inflate(inflater, parent, false))
        } else {
            MessageHolder(MessageItemMsgBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FootHolder -> holder.bind()
            is MessageHolder -> holder.bind(items[position])
        }
    }

    private inner class MessageHolder(val binding: MessageItemMsgBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(bean: Parcelable) {
            when (bean) {
                is SystemMessage -> show(bean.title, bean.digest, bean.publishTime, bean.read)
                is JPushMessage -> show(bean.title, bean.subTitle, bean.publishTime, bean.read)
            }
            // The listener captures the item itself, not its position, so a tap reports the
            // message that was bound even after the list grows.
            binding.root.setOnClickListener { listener.onMessageClick(bean, it) }
        }

        private fun show(title: String, content: String?, publishTime: Long, read: Int) {
            binding.tvTitle.text = title
            binding.tvContent.text = content
            // Null or empty content hides the second line instead of leaving a blank gap.
            binding.tvContent.visibility = if (content.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Date reads publishTime as milliseconds since the epoch.
            binding.tvTime.text = timeFormat.format(Date(publishTime))
            // read == 0 means unread and shows the dot; any other value hides it.
            binding.viewUnread.visibility = if (read == 0) View.VISIBLE else View.GONE
        }
    }

    private inner class FootHolder(val binding: MessageItemFootBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            // loading shows both the spinner and the text. noMore alone shows only the text, and
            // neither flag hides both. The text says "loading more" whenever loading is set, even
            // when noMore is also set.
            binding.pbLoading.visibility = if (loading) View.VISIBLE else View.GONE
            binding.tvFoot.visibility = if (loading || noMore) View.VISIBLE else View.GONE
            binding.tvFoot.setText(if (loading) R.string.message_loading_more else R.string.message_no_more)
        }
    }

    companion object {
        private const val TYPE_MESSAGE = 1
        private const val TYPE_FOOT = 2
    }
}
